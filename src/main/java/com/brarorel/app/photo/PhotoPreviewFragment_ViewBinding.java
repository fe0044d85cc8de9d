/*
 * Connects each view field of PhotoPreviewFragment to its view in the inflated layout, and clears
 * those fields and its own fragment reference on unbind.
 */
package com.brarorel.app.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class PhotoPreviewFragment_ViewBinding implements Unbinder {
    public PhotoPreviewFragment fragment;

    @UiThread
    public PhotoPreviewFragment_ViewBinding(PhotoPreviewFragment fragment, View view) {
        this.fragment = fragment;
        // Each lookup throws if its id is missing or the view has another type, and the quoted
        // field name appears in that message. A failed lookup stops binding at that line, so later
        // fields stay unset.
        fragment.preview_image = Utils.findRequiredViewAsType(view, R.id.preview_image, "field 'preview_image'", ImageView.class);
        fragment.ic_label_vip = Utils.findRequiredViewAsType(view, R.id.ic_label_vip, "field 'ic_label_vip'", ImageView.class);
        fragment.verify_iv = Utils.findRequiredViewAsType(view, R.id.verify_iv, "field 'verify_iv'", ImageView.class);
        fragment.identity_iv = Utils.findRequiredViewAsType(view, R.id.identity_iv, "field 'identity_iv'", ImageView.class);
        fragment.item_name_tv = Utils.findRequiredViewAsType(view, R.id.item_name_tv, "field 'item_name_tv'", TextView.class);
        fragment.item_disposition_tv = Utils.findRequiredViewAsType(view, R.id.item_disposition_tv, "field 'item_disposition_tv'", TextView.class);
        fragment.item_purpose_tv = Utils.findRequiredViewAsType(view, R.id.item_purpose_tv, "field 'item_purpose_tv'", TextView.class);
        fragment.item_info_tv = Utils.findRequiredViewAsType(view, R.id.item_info_tv, "field 'item_info_tv'", TextView.class);
        // The indicator_bar view fills the recyclerView field, which holds the indicator marks.
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.indicator_bar, "field 'recyclerView'", RecyclerView.class);
        // left_ll and right_ll are the tap areas that get the previous and next click listeners in
        // onViewCreated.
        fragment.left_ll = Utils.findRequiredViewAsType(view, R.id.left_ll, "field 'left_ll'", LinearLayout.class);
        fragment.right_ll = Utils.findRequiredViewAsType(view, R.id.right_ll, "field 'right_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoPreviewFragment fragment = this.fragment;
        // A second unbind finds the reference already null and throws IllegalStateException.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Every field set in the constructor is nulled here; a field added to one list must be
            // added to the other.
            this.fragment = null;
            fragment.preview_image = null;
            fragment.ic_label_vip = null;
            fragment.verify_iv = null;
            fragment.identity_iv = null;
            fragment.item_name_tv = null;
            fragment.item_disposition_tv = null;
            fragment.item_purpose_tv = null;
            fragment.item_info_tv = null;
            fragment.recyclerView = null;
            fragment.left_ll = null;
            fragment.right_ll = null;
        }
    }
}
