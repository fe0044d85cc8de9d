/*
 * A click removes one tag from the hobby popup's selection and clears the matching selected flag
 * in the full hobby list, refreshing both adapters.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.data.HobbyData;
import com.brarorel.app.dialog.HobbyPouWin;

import java.util.List;

public final class HobbyTagRemoveClickListener implements View.OnClickListener {
    public final HobbyPouWin owner;
    public final String name;
    public final List hobbies;

    @Override
    
    public final void onClick(View view) {
        owner.selectedItems.remove(name);
        owner.chooseAdapter.notifyDataSetChanged();
        // The loop clears every entry whose name equals this tag, so duplicate names are all
        // deselected.
        for (int i = 0; i < hobbies.size(); i++) {
            if (name.equals(((HobbyData) hobbies.get(i)).getName())) {
                ((HobbyData) hobbies.get(i)).setSelected(false);
            }
        }
        owner.contentAdapter.notifyDataSetChanged();
    }

    public HobbyTagRemoveClickListener(HobbyPouWin owner, String name, List hobbies) {
        this.owner = owner;
        this.name = name;
        this.hobbies = hobbies;
    }
}
