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
        bean.setCityId(pouWin.cityId);
        bean.setAge(pouWin.age);
        bean.setPurpose(pouWin.purpose);
        // With no dispositions, the bean's disposition is left unset. Otherwise the names are
        // joined with '|', so ["a", "b"] gives "a|b".
        if (pouWin.dispositions.size() > 0) {
            bean.setDisposition(AppUtils.join(pouWin.dispositions, '|'));
        }
        bean.setRealVerify(pouWin.realVerify);
        bean.setNameVerify(pouWin.nameVerify);
        bean.setEducationVerify(pouWin.educationVerify);
        bean.setIdentityVerify(pouWin.identityVerify);
        // This is -1, with purpose "", when no purpose is chosen.
        bean.setPurpose_p(pouWin.purposePosition);
        bean.setProgressLow(pouWin.progressLow);
        bean.setProgressHigh(pouWin.progressHigh);
        itemListener.onFilter(bean);
        // The bean reaches onFilter before the popup closes.
        pouWin.dismiss();
    }
}
