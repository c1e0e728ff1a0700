/*
 * Builds and shows bottom wheel pickers for editing resume fields: expected salary, degree,
 * gender, work experience, birthday, start and end months, and any caller-supplied code/value
 * list. Each public show or select method styles a picker through a shared builder
 * (getOptionPicker or a date builder), preselects the current value, then reports the user's
 * choice and the dismissal through its own callback interface. Option pickers find the preselected
 * row by matching codes in getSelectIndex. The salary picker alone keeps state between calls, in
 * static fields, so its last pick becomes the default row the next time it opens.
 */
package com.zendetor.job.ui.person.job.details;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ResumeExpBean;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.widget.date.DateEndPicker;
import com.zendetor.job.widget.date.DateEndWheelLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PerfectResumeInfoEditUtils {

    /**
     * Last salary code picked, shared by every getExpectSalary call in the process; it starts
     * empty, so the first opening preselects row 0.
     */
    private static String mSalaryCode = "";
    /**
     * Lower bound split from mSalaryCode, or null when that part is "0" or the code is empty.
     */
    private static String mSalaryLow = "";
    private static String mSalaryHigh = "";

    /**
     * The listener runs only when the user confirms; the dismiss callback is set separately and is
     * not tied to a confirmed pick.
     */
    public static void getExpectSalary(Activity content, ExpectSalaryCallBack expectSalaryCallBack) {
        List<CodeValueBean> salaryList = SystemConst.getSalaryList(true);
        OptionPicker picker = getOptionPicker(content, "期望薪资");
        picker.setData(salaryList);
        picker.setOnOptionPickedListener((position, option) -> {
            CodeValueBean item = (CodeValueBean) option;
            // The assignment inside the test stores the picked code before the emptiness check, so
            // an empty code is still remembered and both bounds are nulled in the else branch.
            if (!TextUtils.isEmpty(mSalaryCode = item.getCode())) {
                // The code is read as "low-high", for example "5000-8000" gives low "5000" and
                // high "8000"; "0-3000" gives a null low and high "3000", marking an open-ended
                // bound.
                String[] salarys = mSalaryCode.split("-");
                mSalaryLow = salarys[0];
                mSalaryHigh = salarys[1];

                if (mSalaryLow.equals("0")) {
                    mSalaryLow = null;
                }
                if (mSalaryHigh.equals("0")) {
                    mSalaryHigh = null;
                }
            } else {
                mSalaryLow = null;
                mSalaryHigh = null;
            }
            // Sends the raw code, both bounds and the display value of the picked item together,
            // so callers can save the code and show the text.
            expectSalaryCallBack.ExpectSalarySelectResultListener(mSalaryCode, mSalaryLow, mSalaryHigh, item.getValue());
        });
        // Runs before any pick in this opening, so it uses the code remembered from the previous
        // opening.
        picker.setDefaultPosition(getSelectIndex(mSalaryCode, salaryList));
        picker.setOnDismissListener(dialog -> expectSalaryCallBack.expectSalarySelectDismiss());
        picker.show();
    }

    /**
     * Shared styling for every option picker: left-aligned grey title, larger main-color OK
     * button, and no top line or cancel button, so a dialog is closed by confirming or dismissing.
     */
    private static OptionPicker getOptionPicker(Activity content, String tittle) {
        OptionPicker picker = new OptionPicker(content);
        picker.setBackground(content.getResources().getDrawable(R.drawable.shape_picker));
        picker.getTitleView().setText(tittle);
        picker.getTitleView().setTextColor(content.getResources().getColor(R.color.color_999999));
        picker.getTitleView().setPadding(DensityUtil.dp2px(content, 30), 0, 0, 0);
        picker.getTitleView().setGravity(Gravity.LEFT);
        picker.getOkView().setTextSize(18);
        picker.getOkView().setTextColor(MyThemeUtils.mMainColorRes);
        picker.getTopLineView().setVisibility(View.GONE);
        picker.getCancelView().setVisibility(View.GONE);
        picker.getWheelView().setSelectedTextColor(Color.BLACK);
        return picker;
    }

    /**
     * Returns the index of the last item whose code equals selectCode, or 0 when none matches, so
     * an unknown or empty code falls back to the first row; a null selectCode never matches
     * because the list item's code is the receiver of equals.
     */
    private static int getSelectIndex(String selectCode, List<CodeValueBean> salaryList) {
        int selectIndex = 0;
        for (int i = 0; i < salaryList.size(); i++) {
            CodeValueBean bean = salaryList.get(i);
            if (bean.getCode().equals(selectCode)) {
                selectIndex = i;
            }
        }
        return selectIndex;
    }

    /**
     * Both branches build the same picker and listener, so isStart does not change the behavior
     * shown here; the callback gets the pick formatted once as year-month and once as
     * year-month-day.
     */
    public static void showDatePicker(Activity content, boolean isStart, String tittle, String selectDate, DatePickSelectCallBack callBack) {
        DatePicker datePicker;
        if (isStart) {
            datePicker = getDatePicker(content, tittle, selectDate);
            datePicker.setOnDatePickedListener((year, month, day) -> callBack.DatePickSelectResultListener(FormatDateUtils.getTime(year, month), FormatDateUtils.getTime(year, month, day)));
        } else {
            datePicker = getDatePicker(content, tittle, selectDate);
            datePicker.setOnDatePickedListener((year, month, day) -> callBack.DatePickSelectResultListener(FormatDateUtils.getTime(year, month), FormatDateUtils.getTime(year, month, day)));
        }
        datePicker.setOnDismissListener(dialog -> callBack.DatePickSelectDismissListener());
        datePicker.show();
    }

    /**
     * Year-month picker limited to the range fixed in this method; the day wheel is not shown, so
     * the day in its results comes from the picker.
     */
    private static DatePicker getDatePicker(Activity content, String tittle, String mSelectTime) {
        DatePicker picker = new DatePicker(content);
        picker.setBackground(content.getResources().getDrawable(R.drawable.shape_picker));
        picker.getTitleView().setText(tittle);
        picker.getTitleView().setTextColor(content.getResources().getColor(R.color.color_999999));
        picker.getTitleView().setPadding(DensityUtil.dp2px(content, 30), 0, 0, 0);
        picker.getTitleView().setGravity(Gravity.LEFT);
        picker.getOkView().setTextSize(18);
        picker.getOkView().setTextColor(MyThemeUtils.mMainColorRes);
        picker.getTopLineView().setVisibility(View.GONE);
        picker.getCancelView().setVisibility(View.GONE);

        DateWheelLayout mWheelLayout = picker.getWheelLayout();
        mWheelLayout.setDateMode(DateMode.YEAR_MONTH);
        mWheelLayout.setRange(DateEntity.target(1960, 1, 1),
                DateEntity.target(2031, 12, 1));
        // selectDate must be "yyyy-MM-dd"; if parsing fails the stack trace is printed and no
        // default value is set.
        if (!TextUtils.isEmpty(mSelectTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(mSelectTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar months are zero-based, so +1 converts to the 1-based months that
                // DateEntity.target uses, as in target(1960, 1, 1).
                mWheelLayout.setDefaultValue(DateEntity.target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no selected date, the first day of the current month is preselected.
            mWheelLayout.setDefaultValue(DateEntity.target(DateEntity.today().getYear(), DateEntity.today().getMonth(),
                    1));
        }
        return picker;
    }


    /**
     * Unlike showDatePicker, no dismiss listener is attached, so the callback's dismiss method is
     * never called from here; results go through FormatDateUtils.getEndTime instead of getTime.
     */
    public static void showDateEndPicker(Activity content, String tittle, String mSelectTime, DatePickSelectCallBack callBack) {
        DateEndPicker datePicker = getDateEndPicker(content, tittle, mSelectTime);
        datePicker.setOnDatePickedListener((year, month, day) -> callBack.DatePickSelectResultListener(FormatDateUtils.getEndTime(year, month), FormatDateUtils.getEndTime(year, month, day)));
        datePicker.show();
    }


    /**
     * The year of endDate, one year ahead of today, serves as a sentinel: the year wheel shows a
     * fixed label for that year, so picking it stands for an ongoing end rather than a real date.
     */
    public static DateEndPicker getDateEndPicker(Activity content, String tittle, String mSelectTime) {
        DateEndPicker picker = new DateEndPicker(content);
        picker.setBackground(content.getResources().getDrawable(R.drawable.shape_picker));
        picker.getTitleView().setText(tittle);
        picker.getTitleView().setTextColor(content.getResources().getColor(R.color.color_999999));
        picker.getTitleView().setPadding(DensityUtil.dp2px(content, 30), 0, 0, 0);
        picker.getTitleView().setGravity(Gravity.LEFT);
        picker.getOkView().setTextSize(18);
        picker.getOkView().setTextColor(MyThemeUtils.mMainColorRes);
        picker.getTopLineView().setVisibility(View.GONE);
        picker.getCancelView().setVisibility(View.GONE);

        DateEndWheelLayout mWheelLayout = picker.getWheelLayout();
        mWheelLayout.setDateMode(DateMode.YEAR_MONTH);
        // Captured once and read by the formatter below, so the sentinel year stays fixed while
        // this picker is open.
        DateEntity endDate = DateEntity.yearOnFuture(1);
        mWheelLayout.setRange(DateEntity.target(1960, 1, 1),
                endDate);
        if (!TextUtils.isEmpty(mSelectTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(mSelectTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                mWheelLayout.setDefaultValue(DateEntity.target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no selected date, the sentinel year and its month are preselected, so the
            // picker opens on the label entry.
            mWheelLayout.setDefaultValue(DateEntity.target(endDate.getYear(), endDate.getMonth(), 1));
        }
        mWheelLayout.setDateFormatter(new DateFormatter() {
            @NonNull
            @Override
            public String formatYear(int year) {
                // Only the sentinel year is replaced by the label; every other year is shown as
                // its number.
                if (year == endDate.getYear()) {
                    return "至今";
                } else {
                    return year + "";
                }
            }

            @NonNull
            @Override
            public String formatMonth(int month) {
                // Reads the year currently selected on the wheel, so months are blanked while the
                // sentinel year is chosen and shown as numbers otherwise.
                if (mWheelLayout.getSelectedYear() == endDate.getYear()) {
                    return "";
                } else {
                    return month + "";
                }
            }


            @NonNull
            @Override
            public String formatDay(int day) {
                // Days are always blank, matching the year-month mode set above.
                return "";
            }
        });
        return picker;
    }

    public static void showDegreePicker(Activity content, String mEduCode, DegreeSelectCallBack callBack) {
        // The bean is filled in by the listener but is not passed to the callback, which receives
        // the picked item directly.
        ResumeExpBean bean = new ResumeExpBean("学历", mEduCode, "请选择学历", null);
        List<CodeValueBean> eduList = SystemConst.getEduList(true);
        OptionPicker picker = getOptionPicker(content, "选择学历");
        picker.setData(eduList);
        picker.setOnOptionPickedListener((position, option) -> {
            CodeValueBean item = (CodeValueBean) option;
            bean.setValue(item.getValue());
            bean.setProperty(item.getCode());
            callBack.degreeSelectResultListener(item);
        });
        // A null code is replaced with "0" before lookup, so it preselects the row whose code is
        // "0", or row 0 if no code matches.
        picker.setDefaultPosition(getSelectIndex(mEduCode == null ? "0" : mEduCode, eduList));
        picker.setOnDismissListener(dialog -> callBack.degreeSelectDismiss());
        picker.show();
    }


    /**
     * The picked item is passed to the callback as is; the current code only selects the starting
     * row.
     */
    public static void selectGender(Activity content, String code, GenderSelectCallBack genderSelect) {
        List<CodeValueBean> genderList = SystemConst.getGenderList(true);
        OptionPicker picker = getOptionPicker(content, "选择性别");
        picker.setData(genderList);
        picker.setOnOptionPickedListener((position, option) -> genderSelect.genderSelectResultListener((CodeValueBean) option));
        picker.setDefaultPosition(getSelectIndex(code, genderList));
        picker.setOnDismissListener(dialog -> genderSelect.genderSelectDismiss());
        picker.show();
    }

    /**
     * Same flow as selectGender, over the work-experience list.
     */
    public static void selectWorkExperience(Activity activity, String code, WorkExperienceCallBack workExperienceCallBack) {
        List<CodeValueBean> workExpsList = SystemConst.getWorkExpsList(true);
        OptionPicker picker = getOptionPicker(activity, "工作经验");
        picker.setData(workExpsList);
        picker.setOnOptionPickedListener((position, option) -> workExperienceCallBack.workExperienceResultListener((CodeValueBean) option));
        picker.setDefaultPosition(getSelectIndex(code, workExpsList));
        picker.setOnDismissListener(dialog -> workExperienceCallBack.workExperienceDismiss());
        picker.show();
    }

    /**
     * The callback gets the raw year, month and day plus a text form from FormatDateUtils.getTime.
     */
    public static void selectBirthday(Activity content, String selectDate, SelectBirthdayCallBack callBack) {
        DatePicker birthdayPicker = getBirthdayPicker(content, selectDate);
        birthdayPicker.setOnDatePickedListener((year, month, day) -> callBack.selectBirthdayResultListener(year, month, day, FormatDateUtils.getTime(year, month, day)));
        birthdayPicker.setOnDismissListener(dialog -> callBack.selectBirthdayDismissListener());
        birthdayPicker.show();
    }

    /**
     * The latest selectable birthday is today's date moved back 16 years, and the earliest is the
     * first day of 1960, so later dates cannot be picked.
     */
    private static DatePicker getBirthdayPicker(Activity content, String mSelectTime) {
        DatePicker picker = new DatePicker(content);
        picker.setBackground(content.getResources().getDrawable(R.drawable.shape_picker));
        picker.getTitleView().setText("出生日期");
        picker.getTitleView().setTextColor(content.getResources().getColor(R.color.color_999999));
        picker.getTitleView().setPadding(DensityUtil.dp2px(content, 30), 0, 0, 0);
        picker.getTitleView().setGravity(Gravity.LEFT);
        picker.getOkView().setTextSize(18);
        picker.getOkView().setTextColor(MyThemeUtils.mMainColorRes);
        picker.getTopLineView().setVisibility(View.GONE);
        picker.getCancelView().setVisibility(View.GONE);

        DateWheelLayout mWheelLayout = picker.getWheelLayout();
        mWheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        DateEntity selectDate = DateEntity.today();
        mWheelLayout.setRange(DateEntity.target(1960, 1, 1),
                DateEntity.target(selectDate.getYear() - 16, selectDate.getMonth(), selectDate.getDay()));
        if (!TextUtils.isEmpty(mSelectTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(mSelectTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                mWheelLayout.setDefaultValue(DateEntity.target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no stored birthday, the picker opens on the upper bound, today's date moved
            // back 16 years.
            mWheelLayout.setDefaultValue(DateEntity.target(selectDate.getYear() - 16, selectDate.getMonth(),
                    selectDate.getDay()));
        }
        return picker;
    }

    /**
     * General form of the option pickers: the caller supplies the title, the list and the current
     * code, and gets back the picked item.
     */
    public static void selectCustomInfo(Activity content, String title, String code, List<CodeValueBean> valueBeans, CustomInfoCallBack customInfoCallBack) {
        OptionPicker picker = getOptionPicker(content, title);
        picker.setData(valueBeans);
        picker.setOnOptionPickedListener((position, option) -> customInfoCallBack.customInfoResultListener((CodeValueBean) option));
        picker.setDefaultPosition(getSelectIndex(code, valueBeans));
        picker.setOnDismissListener(dialog -> customInfoCallBack.customInfoDismiss());
        picker.show();
    }

    /**
     * Each callback pair below separates a confirmed pick from the dialog closing; a pick may be
     * followed by a dismiss call, so callers should not treat dismiss as a cancel.
     */
    public interface GenderSelectCallBack {
        void genderSelectResultListener(CodeValueBean item);

        void genderSelectDismiss();
    }

    public interface DegreeSelectCallBack {
        void degreeSelectResultListener(CodeValueBean item);

        void degreeSelectDismiss();
    }


    public interface DatePickSelectCallBack {
        /**
         * Receives the same pick in two formats, as built by the picker method that calls it.
         */
        void DatePickSelectResultListener(String startString, String endString);

        void DatePickSelectDismissListener();
    }

    public interface ExpectSalaryCallBack {
        /**
         * salaryLow and salaryHigh may be null for an open bound or an empty code; salaryShow is
         * the item's display value.
         */
        void ExpectSalarySelectResultListener(String salaryCode, String salaryLow, String salaryHigh, String salaryShow);

        void expectSalarySelectDismiss();
    }

    public interface WorkExperienceCallBack {
        void workExperienceResultListener(CodeValueBean item);

        void workExperienceDismiss();
    }

    public interface SelectBirthdayCallBack {
        /**
         * Month is passed as the picker reports it, alongside the formatted text.
         */
        void selectBirthdayResultListener(int mYearBirthday, int mMonthOfYearBirthday, int mDayOfMonthBirthday, String timeText);

        void selectBirthdayDismissListener();
    }

    public interface CustomInfoCallBack {
        void customInfoResultListener(CodeValueBean item);

        void customInfoDismiss();
    }


}
