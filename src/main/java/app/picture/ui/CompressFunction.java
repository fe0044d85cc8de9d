/*
 * Compresses the incoming media list with Luban, using the activity's camera file name, its
 * compress save path as output folder and its minimum compress size as the threshold for skipping
 * files. The call blocks until the files are ready.
 */
package app.picture.ui;

import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.compress.Luban;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CompressFunction implements Function {
    public final PictureBaseActivity activity;

    @Override
    public Object apply(Object o) throws IOException {
        PictureBaseActivity pictureBaseActivity = activity;
        List images = (List) o;
        List<File> files = Luban.with(pictureBaseActivity.mContext)
                .loadMediaData(images, pictureBaseActivity.config.cameraFileName)
                .setTargetDir(pictureBaseActivity.config.compressSavePath)
                .ignoreBy(pictureBaseActivity.config.minimumCompressSize)
                .get();
        // A null list from Luban becomes an empty list, because an RxJava 2 function may not
        // return null.
        if (files == null)
            files = new ArrayList<>();
        return files;
    }

    public CompressFunction(PictureBaseActivity _activity) {
        activity = _activity;
    }
}
