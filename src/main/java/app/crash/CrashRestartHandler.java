/*
 * Handles any uncaught exception by launching the main activity again and then ending the current
 * process.
 */
package app.crash;

import android.content.Intent;
import android.os.Process;

import com.brarorel.app.MainActivity;
import com.brarorel.app.application.ChaApplication;

public final class CrashRestartHandler implements Thread.UncaughtExceptionHandler {

    public final ChaApplication app;

    public CrashRestartHandler(ChaApplication context){
        this.app = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // restart the main screen in a new task, then kill the crashed process
        Intent intent = new Intent(app, MainActivity.class);
        // The application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
        // This runs after startActivity so the launch request is issued before the process ends.
        Process.killProcess(Process.myPid());
    }
}
