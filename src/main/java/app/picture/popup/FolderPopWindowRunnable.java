/*
 * Wraps a FolderPopWindow so that FolderPopWindow.access$301 runs on it when the runnable is
 * executed.
 */
package app.picture.popup;

import com.luck.picture.lib.widget.FolderPopWindow;

public final class FolderPopWindowRunnable implements Runnable {
    public final FolderPopWindow window;
    @Override
    public void run() {
        FolderPopWindow popWindow = window;
        FolderPopWindow.access$301(popWindow);
    }

    public FolderPopWindowRunnable(FolderPopWindow _window) {
        window = _window;
    }
}
