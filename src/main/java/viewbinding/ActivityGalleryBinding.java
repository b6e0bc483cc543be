/*
 * Holds the gallery screen's views, inflated from activity_gallery and each found once by id, so
 * callers read fields instead of searching the tree. The constructor is private, so inflate is the
 * only way to build one.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.memegenerator.R;

public final class ActivityGalleryBinding {
    public final LinearLayout root;
    public final TextView albumTitle;
    public final View albumButton;
    public final RecyclerView albumDropdown;
    public final RecyclerView mediaList;
    public final View emptyView;
    public final View selectionBar;
    public final TextView mediaCountText;
    public final View doneButton;
    public final View cameraButton;
    public final View gifButton;

    /**
     * findViewById searches root's subtree and returns null for an id that isn't there, so a field
     * is null if the layout lacks that view.
     */
    private ActivityGalleryBinding(LinearLayout root) {
        this.root = root;
        this.albumTitle = root.findViewById(R.id.albumTitle);
        this.albumButton = root.findViewById(R.id.albumButton);
        this.albumDropdown = root.findViewById(R.id.albumDropdown);
        this.mediaList = root.findViewById(R.id.mediaList);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.selectionBar = root.findViewById(R.id.selectionBar);
        this.mediaCountText = root.findViewById(R.id.mediaCountText);
        this.doneButton = root.findViewById(R.id.doneButton);
        this.cameraButton = root.findViewById(R.id.cameraButton);
        this.gifButton = root.findViewById(R.id.gifButton);
    }

    /**
     * With no parent and attach false, inflate returns the layout's own root, which the cast needs
     * to be a LinearLayout; without a parent, the root's layout_ attributes from the XML aren't
     * applied.
     */
    public static ActivityGalleryBinding inflate(LayoutInflater inflater) {
        return new ActivityGalleryBinding((LinearLayout) inflater.inflate(R.layout.activity_gallery, null, false));
    }
}
