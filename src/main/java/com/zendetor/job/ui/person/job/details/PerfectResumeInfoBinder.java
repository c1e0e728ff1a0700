/*
 * Binds each résumé form row into an item layout that shows a label, an input with hint and value,
 * an optional required sign and an optional arrow. Editable rows act as plain text fields.
 * Read-only rows become tap targets: the row's label picks a date, salary, gender, experience,
 * degree, birthday or option picker, or opens a chooser or editor activity. Picker results go
 * through setDataAndRefresh, which writes display text, raw data and code into the row's bean and
 * rebinds that row. Every dialog posts a mask event with true when it opens and false when it is
 * dismissed. The last choices live in binder fields shared by all rows and are handed to the next
 * picker of the same kind.
 */
package com.zendetor.job.ui.person.job.details;

import android.app.Activity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.PerfectResumeInfoBean;
import com.zendetor.job.bean.event.DialogMasksViewEvent;
import com.zendetor.job.databinding.ItemPerfectResumeInfoBinding;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;

import java.util.ArrayList;
import java.util.List;

public class PerfectResumeInfoBinder extends QuickViewBindingItemBinder<PerfectResumeInfoBean, ItemPerfectResumeInfoBinding> {

    /**
     * Id strings set from outside through the setters and passed as they stand to the multi-choose
     * activity for the 期望职位 and 工作地点 rows.
     */
    private String mPositionLeftIds;
    private String mPositionRightIds;
    private String mJobAddressIds;
    /**
     * Only mDegreeCode starts as "0" and only mBirthday starts as "", because an initializer binds
     * to the single name before it. mGenderCode, mWorkExpsCode, mSalaryHeight and mSalaryLow start
     * null until their pickers return.
     */
    String mGenderCode, mWorkExpsCode, mDegreeCode = "0",
            mSalaryHeight, mSalaryLow, mBirthday = "";
    /**
     * Start and end picker state is shared across rows: 入学时间 and 开始时间 both read and write
     * mSelectStartTime, and 毕业时间 and 结束时间 both use mSelectEndTime. mSelectCustom is shared by
     * every row handled by the default case.
     */
    private String mSelectStartTime, mSelectEndTime, mSelectCustom;

    public void setPositionLeftIds(String positionLeftIds) {
        mPositionLeftIds = positionLeftIds;
    }

    public String getPositionLeftIds() {
        return mPositionLeftIds;
    }

    public void setPositionRightIds(String positionRightIds) {
        mPositionRightIds = positionRightIds;
    }

    public String getPositionRightIds() {
        return mPositionRightIds;
    }

    public void setJobAddressIds(String jobAddressIds) {
        mJobAddressIds = jobAddressIds;
    }

    public String getJobAddressIds() {
        return mJobAddressIds;
    }

    /**
     * Low bound from the last salary pick, or null if the salary picker has never returned a
     * result.
     */
    public String getSalaryLow() {
        return mSalaryLow;
    }

    /**
     * High bound from the last salary pick, or null before any pick.
     */
    public String getSalaryHeight() {
        return mSalaryHeight;
    }

    @Override
    public ItemPerfectResumeInfoBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        // Passing false leaves attaching the inflated row to the RecyclerView itself.
        return ItemPerfectResumeInfoBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Existing text handed to the 工作内容 editor activity as its starting content. It stays "" until
     * the setter is called.
     */
    private String workContentValue = "";

    public void setWorkContentValue(String workContentValue) {
        this.workContentValue = workContentValue;
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemPerfectResumeInfoBinding> holder, PerfectResumeInfoBean perfectResumeInfoBean) {
        // INVISIBLE rather than GONE keeps the sign's and the arrow's space reserved when they are
        // hidden.
        holder.getViewBinding().tvItemPerfectResumeInfoSign.setVisibility(perfectResumeInfoBean.isStartSignVisible() ? View.VISIBLE : View.INVISIBLE);
        holder.getViewBinding().tvItemPerfectResumeInfoTips.setText(perfectResumeInfoBean.getTipsKey());
        holder.getViewBinding().etItemPerfectResumeInfoInput.setHint(perfectResumeInfoBean.getTipsValueHint());
        // The input always shows the bean's stored value, so text typed into a row is lost on any
        // rebind unless it has been copied into the bean first.
        holder.getViewBinding().etItemPerfectResumeInfoInput.setText(perfectResumeInfoBean.getTipsValue());
        holder.getViewBinding().ivRightArrow.setVisibility(perfectResumeInfoBean.isRightArrowVisible() ? View.VISIBLE : View.INVISIBLE);
        if (!perfectResumeInfoBean.isEditTextEnable()) {
            // The adapter position is captured once at bind time. The click handler and every
            // picker callback below write results to this index, not to the position the row holds
            // when it is tapped.
            int itemIndex = getAdapter().getItemPosition(perfectResumeInfoBean);
            // With no input type and no focus, a tap never opens the keyboard and reaches the
            // click listener instead.
            holder.getViewBinding().etItemPerfectResumeInfoInput.setFocusable(false);
            holder.getViewBinding().etItemPerfectResumeInfoInput.setInputType(InputType.TYPE_NULL);
            holder.getViewBinding().etItemPerfectResumeInfoInput.setFocusableInTouchMode(false);
            holder.getViewBinding().etItemPerfectResumeInfoInput.setOnClickListener(v -> {
                // A row with a null or empty label does nothing when tapped.
                if (StringUtils.isEmpty(perfectResumeInfoBean.getTipsKey())) {
                    return;
                }
                switch (perfectResumeInfoBean.getTipsKey()) {
                    case "入学时间":
                        // Returns unless the row at the captured index still carries the 入学时间
                        // label when tapped.
                        if (!((PerfectResumeInfoBean) getAdapter().getData().get(itemIndex)).getTipsKey().equals("入学时间")) {
                            return;
                        }
                        setShowDataPicker(itemIndex, getContext().getString(R.string.str_join_school_time));
                        break;
                    case "毕业时间":
                        setEndDataPicker(itemIndex, getContext().getString(R.string.str_end_education_time));
                        break;
                    case "开始时间":
                        setShowDataPicker(itemIndex, "开始时间");
                        break;
                    case "结束时间":
                        setEndDataPicker(itemIndex, "结束时间");
                        break;
                    case "期望职位":
                        // Passes the position ids last stored through the setters. Nothing in this
                        // binder reads a result back from this activity.
                        MultiChooseActivity.skipTo((Activity) getContext(), 1, mPositionLeftIds, mPositionRightIds, 5);
                        break;
                    case "期望薪资":
                        sendDialogMaskEventBus(true);
                        // The salary result string is stored as both display text and raw data,
                        // and the picker's code is stored as the row's code. The low and high
                        // bounds are kept for the getters.
                        PerfectResumeInfoEditUtils.getExpectSalary((Activity) getContext(), new PerfectResumeInfoEditUtils.ExpectSalaryCallBack() {
                            @Override
                            public void ExpectSalarySelectResultListener(String code, String low, String height, String result) {
                                mSalaryLow = low;
                                mSalaryHeight = height;
                                setDataAndRefresh(itemIndex, result, result, code);
                            }

                            @Override
                            public void expectSalarySelectDismiss() {
                                sendDialogMaskEventBus(false);
                            }
                        });
                        break;
                    case "工作地点":
                        // Same pattern as the position chooser, using the stored address ids and
                        // different numeric arguments.
                        MultiChooseActivity.skipTo((Activity) getContext(), 2, mJobAddressIds, 6);
                        break;
                    case "工作内容":
                        // Opens the content editor with workContentValue as its initial text. Any
                        // result comes back outside this binder.
                        EditContentActivity.skipTo((Activity) getContext(), "工作内容", "所做工作的工作内容", workContentValue, "请填写工作内容", 0);
                        break;
                    case "您的性别":
                        sendDialogMaskEventBus(true);
                        // The last picked gender code is passed into the next gender picker. A new
                        // pick replaces it and fills the row with value, value and code.
                        PerfectResumeInfoEditUtils.selectGender((Activity) getContext(), mGenderCode, new PerfectResumeInfoEditUtils.GenderSelectCallBack() {
                            @Override
                            public void genderSelectResultListener(CodeValueBean genderResult) {
                                mGenderCode = genderResult.getCode();
                                setDataAndRefresh(itemIndex, genderResult.getValue(), genderResult.getValue(), genderResult.getCode());
                            }

                            @Override
                            public void genderSelectDismiss() {
                                sendDialogMaskEventBus(false);
                            }
                        });
                        break;
                    case "工作经验":
                        sendDialogMaskEventBus(true);
                        // Works like the gender case, but remembers the result in mWorkExpsCode.
                        PerfectResumeInfoEditUtils.selectWorkExperience((Activity) getContext(), mWorkExpsCode, new PerfectResumeInfoEditUtils.WorkExperienceCallBack() {
                            @Override
                            public void workExperienceResultListener(CodeValueBean workResult) {
                                mWorkExpsCode = workResult.getCode();
                                setDataAndRefresh(itemIndex, workResult.getValue(), workResult.getValue(), workResult.getCode());
                            }

                            @Override
                            public void workExperienceDismiss() {
                                sendDialogMaskEventBus(false);
                            }
                        });
                        break;
                    case "最高学历":
                    // Both labels share one degree picker and the single mDegreeCode, so a pick on
                    // either row feeds the other row's next picker.
                    case "学历":
                        sendDialogMaskEventBus(true);
                        PerfectResumeInfoEditUtils.showDegreePicker((Activity) getContext(), mDegreeCode, new PerfectResumeInfoEditUtils.DegreeSelectCallBack() {

                            @Override
                            public void degreeSelectResultListener(CodeValueBean degreeSelectResult) {
                                mDegreeCode = degreeSelectResult.getCode();
                                setDataAndRefresh(itemIndex, degreeSelectResult.getValue(), degreeSelectResult.getValue(), degreeSelectResult.getCode());
                                boolean isHaveMajor = false;
                                int majorIndex = -1, degreeIndex = -1;
                                // Scans the whole list for a 专业 row and a 学历 row. If a label
                                // appears more than once, the last match wins; a null label in any
                                // row would throw on equals.
                                for (int i = 0; i < (getAdapter().getData()).size(); i++) {
                                    if (getAdapter().getData().get(i) instanceof PerfectResumeInfoBean) {
                                        if (((PerfectResumeInfoBean) getAdapter().getData().get(i)).getTipsKey().equals("专业")) {
                                            isHaveMajor = true;
                                            majorIndex = i;
                                        }
                                        if (((PerfectResumeInfoBean) getAdapter().getData().get(i)).getTipsKey().equals("学历")) {
                                            degreeIndex = i;
                                        }
                                    }
                                }
                                // The major row is only shown for degrees other than high school
                                if (!degreeSelectResult.getValue().contains("高中")) {
                                    if (!isHaveMajor) {
                                        PerfectResumeInfoBean perfectResumeInfoBean = new PerfectResumeInfoBean();
                                        perfectResumeInfoBean.setTipsKey("专业");
                                        perfectResumeInfoBean.setTipsValueHint(getContext().getString(R.string.please_input_your_professional));
                                        perfectResumeInfoBean.setStartSignVisible(true);
                                        perfectResumeInfoBean.setRightArrowVisible(false);
                                        perfectResumeInfoBean.setEditTextEnable(true);
                                        // A major row is inserted only when a row labelled exactly
                                        // 学历 exists. A pick made from a 最高学历 row adds a major only
                                        // if such a row is also present.
                                        if (degreeIndex != -1) {
                                            getSchoolNameAndSet();
                                            // The new row goes right after the degree row. For
                                            // example, with the degree row at index 3, the major
                                            // row lands at 4 and every later row shifts down by
                                            // one.
                                            getAdapter().getData().add(degreeIndex + 1, perfectResumeInfoBean);
                                            getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // A high-school pick removes an existing major row. The rows
                                    // after it shift up by one, and the school name is saved first
                                    // because the full refresh rebinds row 0.
                                    if (isHaveMajor && majorIndex != -1) {
                                        getSchoolNameAndSet();
                                        getAdapter().getData().remove(majorIndex);
                                        getAdapter().notifyDataSetChanged();
                                    }
                                }

                            }

                            private void getSchoolNameAndSet() {
                                // Copy the text currently typed in row 0 back into its bean before
                                // the list is rebuilt. Rebinding sets the input text from
                                // getTipsValue(), so without this copy an unsaved school name
                                // would be wiped by notifyDataSetChanged. Row 0 scrolled off
                                // screen has no bound view to copy from.
                                BinderVBHolder<ItemPerfectResumeInfoBinding> firstRowHolder = (BinderVBHolder<ItemPerfectResumeInfoBinding>) getAdapter().getRecyclerView().findViewHolderForAdapterPosition(0);
                                if (firstRowHolder == null) {
                                    return;
                                }
                                EditText etItemPerfectResumeInfoInput = firstRowHolder.getView(R.id.et_item_perfect_resume_info_input);
                                String schoolName = etItemPerfectResumeInfoInput.getText().toString();
                                ((PerfectResumeInfoBean) getAdapter().getData().get(0)).setTipsValue(schoolName);
                            }

                            @Override
                            public void degreeSelectDismiss() {
                                sendDialogMaskEventBus(false);
                            }
                        });
                        break;
                    case "出生日期":
                        sendDialogMaskEventBus(true);
                        // The birthday string serves as display text, raw data and code alike. It
                        // is also passed back as the starting value of the next birthday picker.
                        PerfectResumeInfoEditUtils.selectBirthday((Activity) getContext(), mBirthday, new PerfectResumeInfoEditUtils.SelectBirthdayCallBack() {
                            @Override
                            public void selectBirthdayResultListener(int year, int month, int day, String birthday) {
                                mBirthday = birthday;
                                setDataAndRefresh(itemIndex, birthday, birthday, birthday);
                            }

                            @Override
                            public void selectBirthdayDismissListener() {
                                sendDialogMaskEventBus(false);
                            }
                        });
                        break;
                    default:
                        sendDialogMaskEventBus(true);
                        // Each option of the row becomes a pair whose code and value are both the
                        // option text. The values are shown under the row's label, with the last
                        // custom pick from any row passed in.
                        List<CodeValueBean> codeValueBeans = new ArrayList<>();
                        for (String option : perfectResumeInfoBean.getOptions()) {
                            codeValueBeans.add(new CodeValueBean(option, option));
                        }
                        PerfectResumeInfoEditUtils.selectCustomInfo((Activity) getContext(), perfectResumeInfoBean.getTipsKey(), mSelectCustom, codeValueBeans, new PerfectResumeInfoEditUtils.CustomInfoCallBack() {
                            @Override
                            public void customInfoResultListener(CodeValueBean codeValueBean) {
                                // A null or empty choice changes nothing, so the remembered custom
                                // value and the row's bean keep their previous contents.
                                if (codeValueBean != null && !StringUtils.isEmpty(codeValueBean.getValue())) {
                                    mSelectCustom = codeValueBean.getValue();
                                    setDataAndRefresh(itemIndex, codeValueBean.getValue(), codeValueBean.getValue(), codeValueBean.getValue());
                                }
                            }

                            @Override
                            public void customInfoDismiss() {
                                sendDialogMaskEventBus(false);
                            }
                        });
                        break;
                }
            });
        } else {
            holder.getViewBinding().etItemPerfectResumeInfoInput.setFocusable(true);
            // Restores editing on views that may have been read-only in an earlier binding, since
            // the recycler reuses row views, and drops the picker listener such a binding left.
            holder.getViewBinding().etItemPerfectResumeInfoInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
            holder.getViewBinding().etItemPerfectResumeInfoInput.setFocusableInTouchMode(true);
            holder.getViewBinding().etItemPerfectResumeInfoInput.setOnClickListener(null);
        }
    }

    /**
     * Opens the date picker seeded with the last end date. The picked date is stored as the
     * display string and the raw date, with an empty code, and is remembered for the next end-date
     * picker.
     */
    private void setEndDataPicker(int itemIndex, String tips) {
        sendDialogMaskEventBus(true);
        PerfectResumeInfoEditUtils.showDatePicker((Activity) getContext(), true, tips, mSelectEndTime, new PerfectResumeInfoEditUtils.DatePickSelectCallBack() {
            @Override
            public void DatePickSelectResultListener(String dateString, String dateData) {
                mSelectEndTime = dateData;
                setDataAndRefresh(itemIndex, dateString, dateData, "");
            }

            @Override
            public void DatePickSelectDismissListener() {
                sendDialogMaskEventBus(false);
            }
        });

    }

    /**
     * Same as the end-date picker but reads and writes mSelectStartTime. This seeds every
     * start-type row with whichever start date was picked last.
     */
    private void setShowDataPicker(int itemIndex, String tips) {
        sendDialogMaskEventBus(true);
        PerfectResumeInfoEditUtils.showDatePicker((Activity) getContext(), true, tips, mSelectStartTime, new PerfectResumeInfoEditUtils.DatePickSelectCallBack() {
            @Override
            public void DatePickSelectResultListener(String dateString, String dateData) {
                mSelectStartTime = dateData;
                setDataAndRefresh(itemIndex, dateString, dateData, "");
            }

            @Override
            public void DatePickSelectDismissListener() {
                sendDialogMaskEventBus(false);
            }
        });
    }

    /**
     * Broadcasts the mask state to every DialogMasksViewEvent observer. Each picker here posts
     * true before it opens and false from its dismiss callback, so the two calls come in pairs per
     * dialog.
     */
    final void sendDialogMaskEventBus(boolean visible) {
        LiveEventBus.get(DialogMasksViewEvent.class).post(new DialogMasksViewEvent(visible));
    }

    /**
     * Writes three fields into the bean at itemIndex: display text, raw data and code. For a date
     * pick, these are the formatted string, the date data and "". Because convert re-reads these
     * fields, the new value appears on rebind.
     */
    final void setDataAndRefresh(int itemIndex, String result, String resultRealData, String resultCode) {
        ((PerfectResumeInfoBean) getData().get(itemIndex)).setTipsValue(result);
        ((PerfectResumeInfoBean) getData().get(itemIndex)).setTipsValueRealData(resultRealData);
        ((PerfectResumeInfoBean) getData().get(itemIndex)).setTipsValueCode(resultCode);
        // Only the one row is rebound, so text typed but unsaved in other rows is not overwritten
        // by this refresh.
        getAdapter().notifyItemChanged(itemIndex);
    }

}
