/*
 * Copies the filter popup's current selections (city, age, purpose, hobby names, verify flags and
 * seek range) into a new FilterBean, hands it to the FilterOnClickListener, then closes the popup.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.data.FilterBean;
import com.brarorel.app.dialog.FilterPouWin;
import com.brarorel.app.utils.AppUtils;

public final class FilterConfirmClickListener implements View.OnClickListener {
    private final FilterPouWin pouWin;
    private final FilterPouWin.FilterOnClickListener itemListener;

    public FilterConfirmClickListener(FilterPouWin pouWin, FilterPouWin.FilterOnClickListener itemListener) {
        this.pouWin = pouWin;
        this.itemListener = itemListener;
    }

    @Override
    public final void onClick(View v) {
        FilterBean bean = new FilterBean();
        bean.setCityId(pouWin.roamingId);
        bean.setAge(pouWin.ageRange);
        bean.setPurpose(pouWin.purpose);
        // An empty dispositionList leaves the bean's disposition unset; otherwise the names are
        // passed to AppUtils.join with '|' as the separator.
        if (pouWin.dispositionList.size() > 0) {
            bean.setDisposition(AppUtils.join(pouWin.dispositionList, '|'));
        }
        bean.setRealVerify(pouWin.realVerify);
        bean.setNameVerify(pouWin.nameVerify);
        bean.setEducationVerify(pouWin.educationVerify);
        bean.setIdentityVerify(pouWin.identityVerify);
        // purposeIndex is -1 when no purpose is chosen, because a second tap on the selected
        // purpose item resets it.
        bean.setPurpose_p(pouWin.purposeIndex);
        bean.setProgressLow(pouWin.seekLow);
        bean.setProgressHigh(pouWin.seekHigh);
        itemListener.onFilterConfirm(bean);
        // The bean reaches onFilterConfirm before the popup closes.
        pouWin.dismiss();
    }
}
