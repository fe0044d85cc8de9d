/*
 * Orders picture folders so that folders with more images come first.
 */
package app.picture.folder;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;

import java.util.Comparator;
import java.util.List;

public final class FolderComparator implements Comparator {
    public static final FolderComparator instance = new FolderComparator();

    @Override
    public int compare(Object lhs, Object rhs) {
        LocalMediaFolder leftFolder = (LocalMediaFolder) lhs;
        LocalMediaFolder rightFolder = (LocalMediaFolder) rhs;
        // the value read here is not used
        int loaderFlag = LocalMediaLoader.a;
        List<LocalMedia> images = leftFolder.getImages();
        int result = 0;
        // Counts are compared only when both folders have image lists; otherwise the pair counts
        // as equal.
        if (images != null && rightFolder.getImages() != null) {
            int leftCount = leftFolder.getImageNum();
            int rightCount = rightFolder.getImageNum();
            // Example: left has 3 images and right has 7, so it returns 1 and right sorts first;
            // equal counts return 0.
            if (leftCount != rightCount) {
                // folders with more images come first
                result = leftCount < rightCount ? 1 : -1;
            }
        }
        return result;
    }
}
