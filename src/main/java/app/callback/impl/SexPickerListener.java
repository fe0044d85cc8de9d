/*
 * Applies a value confirmed in a HeightPouWin picker to SexActivity, choosing the field by the
 * type given at construction. The value goes into the text view of the form for the selected sex
 * and into the matching activity field. Then the completeness of the step that value belongs to is
 * checked again. The int passed with the value is not used, and a type other than 1, 2, 6, 7 or 8
 * does nothing.
 */
package app.callback.impl;

import com.brarorel.app.activity.SexActivity;
import com.brarorel.app.dialog.HeightPouWin;

public final class SexPickerListener implements HeightPouWin.WHOnClickListener {
    public final SexActivity activity;
    public final int type;

    public SexPickerListener(SexActivity sexActivity, int i) {
        this.activity = sexActivity;
        this.type = i;
    }

    // type: 1 height, 2 weight, 6 temperament, 7 education, 8 relation
    @Override
    public final void onConfirm(String str, int i) {
        SexActivity sexActivity = this.activity;
        int i2 = this.type;
        if (i2 != 1) {
            if (i2 != 2) {
                if (i2 != 6) {
                    if (i2 != 7) {
                        if (i2 == 8) {
                            // Relation belongs to step 2 in both forms, so only the target text
                            // view depends on isSexOneSelected.
                            if (sexActivity.isSexOneSelected) {
                                sexActivity.sex_1_relation_tv.setText(str);
                            } else {
                                sexActivity.sex_2_relation_tv.setText(str);
                            }
                            sexActivity.purpose = str;
                            sexActivity.checkStep2Complete();
                        }
                    } else {
                        if (sexActivity.isSexOneSelected) {
                            sexActivity.sex_1_education_tv.setText(str);
                        } else {
                            sexActivity.sex_2_education_tv.setText(str);
                        }
                        sexActivity.education = str;
                        sexActivity.checkStep3Complete();
                    }
                } else {
                    // Temperament has only a sex_2 view and no isSexOneSelected check, so it
                    // always writes sex_2_temperament_tv.
                    sexActivity.disposition = str;
                    sexActivity.sex_2_temperament_tv.setText(str);
                    sexActivity.checkStep2Complete();
                }
            } else {
                // Height and weight belong to step 3 in the sex_1 form but to step 2 in the sex_2
                // form, so each branch runs a different completeness check.
                if (sexActivity.isSexOneSelected) {
                    sexActivity.sex_1_weight_tv.setText(str);
                    sexActivity.checkStep3Complete();
                } else {
                    sexActivity.sex_2_weight_tv.setText(str);
                    sexActivity.checkStep2Complete();
                }
                sexActivity.weight = str;
            }
        } else {
            if (sexActivity.isSexOneSelected) {
                sexActivity.sex_1_height_tv.setText(str);
                sexActivity.checkStep3Complete();
            } else {
                sexActivity.sex_2_height_tv.setText(str);
                sexActivity.checkStep2Complete();
            }
            sexActivity.height = str;
        }
    }
}
