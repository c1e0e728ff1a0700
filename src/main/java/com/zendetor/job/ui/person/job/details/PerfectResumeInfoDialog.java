/*
 * Shows a bottom-sheet form that asks the user for whichever resume fields a ResumeMissInfoBean
 * reports as missing, and hands what they enter to a PerfectResumeInfoDialogCallBack. onCreate
 * first calls initData, which picks one form (custom server fields, education, work, avatar or
 * basic info) and fills mList with rows; it then gives those rows to a BinderAdapter whose
 * PerfectResumeInfoBinder draws them. Picker screens report their choices through LiveEventBus
 * events, and the observers write the chosen names into the matching row and the chosen ids into
 * the binder. The save button validates the chosen form, sends one result through the callback and
 * dismisses only when validation passes. Row order matters, because several save paths read rows
 * by position and read typed text from the row's visible view.
 */
package com.zendetor.job.ui.person.job.details;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CustomResumeInfo;
import com.zendetor.job.bean.EducateExperiencedBean;
import com.zendetor.job.bean.MediaBean;
import com.zendetor.job.bean.PerfectResumeInfoBean;
import com.zendetor.job.bean.ResumeMissInfoBean;
import com.zendetor.job.bean.WorkExperiencedBean;
import com.zendetor.job.bean.event.DialogMasksViewEvent;
import com.zendetor.job.bean.event.DismissKeyboardBoolEvent;
import com.zendetor.job.bean.event.EditWorkContentEvent;
import com.zendetor.job.bean.event.SelectExpectationPositionEvent;
import com.zendetor.job.bean.event.SelectExpectationWorkAddressEvent;
import com.zendetor.job.databinding.DialogPerfectResumeInfoBinding;
import com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.audiocall.audiolayout.Utils;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.utils.MyUtils;
import com.zendetor.job.utils.photo.SelectPhotoUtils;
import com.zendetor.job.widget.RoundedCornersTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class PerfectResumeInfoDialog extends BottomPopupView {

    /**
     * Default header texts. initData may replace them, and onCreate copies them into the header
     * only after initData returns, so later changes never reach the screen.
     */
    private String tipTitle = "完善您的基本信息";
    private String description = "";

    /**
     * Receives exactly one result per successful save; the dialog sends nothing anywhere itself.
     */
    private final PerfectResumeInfoDialogCallBack mDialogCallBack;

    private BinderAdapter mPerfectResumeInfoAdapter;
    /**
     * Rows built by initData and then handed to the adapter. The same index is used for a bean and
     * for its view holder, so the order rows are added in is part of the contract with the save
     * methods.
     */
    private final List<PerfectResumeInfoBean> mList = new ArrayList<>();

    private final ResumeMissInfoBean mMissInfo;

    /**
     * Set true only when the missing-info bean carries custom fields; the save click uses it to
     * choose the custom branch over the single-field branches.
     */
    private boolean isCustomUserInfo = false;

    private DialogPerfectResumeInfoBinding binding;

    /**
     * Set by the avatar picker in initData; it stays null until the user picks an image, and in
     * that case the avatar save shows a toast instead of uploading.
     */
    private File mUserAvatarFile;

    /**
     * Holds the ids and salary picked for the current rows; getUserBaseInfoHashMap reads address,
     * salary and position from here rather than from the beans.
     */
    private PerfectResumeInfoBinder perfectResumeInfoBinder;

    /**
     * missInfo may be null; initData then adds no rows and the list stays empty.
     */
    public PerfectResumeInfoDialog(Context context, ResumeMissInfoBean missInfo, PerfectResumeInfoDialogCallBack dialogCallBack) {
        super(context);
        mMissInfo = missInfo;
        mDialogCallBack = dialogCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_perfect_resume_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The binding has to exist before initData, which sets visibility and a click listener on
        // the avatar views.
        binding = DialogPerfectResumeInfoBinding.bind(getPopupContentView());
        // Runs before the header texts are set, because the avatar, education and work forms
        // replace tipTitle and description.
        initData(mMissInfo, binding);
        binding.ivCloseDialog.setOnClickListener(v -> dismiss());
        binding.tvTopTip.setText(tipTitle);
        binding.tvTopDescription.setText(description);
        mPerfectResumeInfoAdapter = new BinderAdapter();
        perfectResumeInfoBinder = new PerfectResumeInfoBinder();
        mPerfectResumeInfoAdapter.addItemBinder(PerfectResumeInfoBean.class, perfectResumeInfoBinder);
        binding.rvPerfectResumeInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvPerfectResumeInfo.setAdapter(mPerfectResumeInfoAdapter);
        mPerfectResumeInfoAdapter.setList(mList);
        // Save branches on how the dialog was built in initData. Custom-field mode collects every
        // row. Otherwise a sole missing field picks education, work or avatar, and anything else
        // basic info. The dialog is dismissed only when the chosen save path does not return early.
        binding.tvDialogPerfectResumeInfoSave.setOnClickListener(v -> {
            if (isCustomUserInfo) {
                HashMap<String, Object> map = new HashMap<>();
                for (int i = 0; i < mPerfectResumeInfoAdapter.getData().size(); i++) {
                    Object object = mPerfectResumeInfoAdapter.getData().get(i);
                    if (object instanceof PerfectResumeInfoBean) {
                        PerfectResumeInfoBean infoBean = (PerfectResumeInfoBean) object;
                        if (StringUtils.isEmpty(infoBean.getTipsValue()) && StringUtils.isEmpty(getTipsValueViewById(i).getText().toString())) {
                            ToastUtils.showShort(infoBean.getTipsValueHint());
                            return;
                        } else {
                            // A row without a server key is one of the built-in basic-info rows.
                            // Its values come from getUserBaseInfoHashMap, which replaces the map
                            // collected so far, and a null result stops the save; the row itself
                            // adds nothing under its empty key.
                            if (StringUtils.isEmpty(infoBean.getKey())) {
                                map = getUserBaseInfoHashMap();
                                if (map == null) {
                                    ToastUtils.showShort(getResources().getString(R.string.json_error));
                                    return;
                                }
                            } else if (StringUtils.isEmpty(infoBean.getTipsValue())) {
                                map.put(infoBean.getKey(), getTipsValueViewById(i).getText().toString());
                            } else {
                                map.put(infoBean.getKey(), infoBean.getTipsValue());
                            }
                        }

                    }
                }
                mDialogCallBack.onSubmitCustomUserInfo(map);
            } else {
                List<Object> errorFields = mMissInfo.getErrorFields();
                // initData built the education or work rows only when that field was the sole
                // entry, so those saves are chosen under the same condition.
                if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.educate_experience))) {
                    if (!saveEducateExperience()) return;
                } else if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.work_experience))) {
                    if (!saveWorkExperience()) return;
                } else {
                    if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.avatar))) {
                        if (mUserAvatarFile == null) {
                            ToastUtils.showShort(R.string.str_please_upload_avatar);
                            return;
                        } else {
                            mDialogCallBack.onSelectAvatarUpload(mUserAvatarFile);
                        }
                    } else {
                        if (!saveUserBaseInfo()) return;
                    }
                }
            }
            dismiss();
        });

        // Each observer is tied to this popup's lifecycle through observe(this, ...). It scans all
        // rows, casting every item to PerfectResumeInfoBean, and for a row whose key equals the
        // literal it stores the picked ids on the binder, puts the picked names in the bean and
        // redraws only that row.
        LiveEventBus.get(SelectExpectationPositionEvent.class).observe(this, selectExpectationPositionEvent -> {
            for (int i = 0; i < mPerfectResumeInfoAdapter.getData().size(); i++) {
                if (((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).getTipsKey().equals("期望职位")) {
                    perfectResumeInfoBinder.setPositionRightIds(selectExpectationPositionEvent.getRightIds());
                    perfectResumeInfoBinder.setPositionLeftIds(selectExpectationPositionEvent.getLeftIds());
                    ((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).setTipsValue(selectExpectationPositionEvent.getNames());
                    mPerfectResumeInfoAdapter.notifyItemChanged(i);
                }
            }
        });

        LiveEventBus.get(SelectExpectationWorkAddressEvent.class).observe(this, selectExpectationWorkAddressEvent -> {
            for (int i = 0; i < mPerfectResumeInfoAdapter.getData().size(); i++) {
                if (((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).getTipsKey().equals("工作地点")) {
                    perfectResumeInfoBinder.setJobAddressIds(selectExpectationWorkAddressEvent.getRightIds());
                    ((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).setTipsValue(selectExpectationWorkAddressEvent.getNames());
                    mPerfectResumeInfoAdapter.notifyItemChanged(i);
                }
            }
        });
        // The text is kept in both the binder and the bean; saveWorkExperience later reads it from
        // the bean at position 4.
        LiveEventBus.get(EditWorkContentEvent.class).observe(this, editWorkContentEvent -> {
            for (int i = 0; i < mPerfectResumeInfoAdapter.getData().size(); i++) {
                if (((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).getTipsKey().equals("工作内容")) {
                    perfectResumeInfoBinder.setWorkContentValue(editWorkContentEvent.getWorkContent());
                    ((PerfectResumeInfoBean) mPerfectResumeInfoAdapter.getData().get(i)).setTipsValue(editWorkContentEvent.getWorkContent());
                    mPerfectResumeInfoAdapter.notifyItemChanged(i);
                }
            }
        });
        // INVISIBLE rather than GONE keeps the mask's layout space when it is hidden.
        LiveEventBus.get(DialogMasksViewEvent.class).observe(this, dialogMasksViewEvent -> {
            if (dialogMasksViewEvent.isShow()) {
                binding.viewDialogPerfectResumeInfoTransparentHalf.setVisibility(View.VISIBLE);
            } else {
                binding.viewDialogPerfectResumeInfoTransparentHalf.setVisibility(View.INVISIBLE);
            }
        });
        //延迟10ms后收起软键盘
        LiveEventBus.get(DismissKeyboardBoolEvent.class).observe(this, dismissKeyboardBoolEvent -> new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isDismiss()) {
                    MyUtils.hideSoftKeyboard(getWindowDecorView(), getContext());
                }
            }
        }, 10L));
    }

    /**
     * A null map means a toast has already been shown. Returning false keeps the dialog open; true
     * lets the click handler dismiss it.
     */
    private boolean saveUserBaseInfo() {
        HashMap<String, Object> map = getUserBaseInfoHashMap();
        if (map == null) {
            return false;
        }
        mDialogCallBack.onSubmitUserInfo(map);
        return true;
    }

    /**
     * Two passes over the rows. The first stops at the first basic-info row with an empty value or
     * a bad name, toasts its hint and returns null; custom rows (with a server key) are checked by
     * the custom save itself. Only when every row passes is the request map built from the adapter
     * data.
     */
    private HashMap<String, Object> getUserBaseInfoHashMap() {
        for (PerfectResumeInfoBean infoBean : mList) {
            if (!StringUtils.isEmpty(infoBean.getKey())) {
                continue;
            }
            // The typed name and phone are copied into their beans first, as the education step
            // does.
            getEditTextStrSetBean(mList.indexOf(infoBean), infoBean, getResources().getString(R.string.str_your_name));
            getEditTextStrSetBean(mList.indexOf(infoBean), infoBean, getResources().getString(R.string.phone_num));
            if (StringUtils.isEmpty(infoBean.getTipsValue())) {
                ToastUtils.showShort(infoBean.getTipsValueHint());
                return null;
            }
            if (infoBean.getTipsKey().equals(getResources().getString(R.string.str_your_name))) {
                if (infoBean.getTipsValue().length() < 2 || infoBean.getTipsValue().length() > 20) {
                    ToastUtils.showShort("请输入2-20个字符");
                    return null;
                } else {
                    if (!EditContentActivity.verifyName(infoBean.getTipsValue())) {
                        ToastUtils.showShort("请输入汉字或者\"·\"");
                        return null;
                    }
                }
            }
        }

        // The second pass turns rows into fixed server field names by matching each row's key
        // against string resources. A row that matches none adds nothing, so a form with only the
        // name and phone rows yields just the two entries "name" and "phone".
        HashMap<String, Object> map = new HashMap<>();
        for (Object object : mPerfectResumeInfoAdapter.getData()) {
            if (object instanceof PerfectResumeInfoBean) {
                PerfectResumeInfoBean infoBean = (PerfectResumeInfoBean) object;
                if (infoBean.getTipsKey().equals(getContext().getString(R.string.str_your_name))) {
                    map.put("name", infoBean.getTipsValue());
                }
                if (infoBean.getTipsKey().equals(getContext().getString(R.string.phone_num))) {
                    map.put("phone", infoBean.getTipsValue());
                }
                if (infoBean.getTipsKey().equals(getContext().getString(R.string.str_your_gender))) {
                    // Gender is sent as an int parsed from the row's code; education and work
                    // experience send their code strings unchanged.
                    map.put("gender", Integer.parseInt(infoBean.getTipsValueCode()));
                }
                if (infoBean.getTipsKey().equals(getContext().getString(R.string.str_birthday))) {
                    map.put("birthday", infoBean.getTipsValue());
                }
                if (infoBean.getTipsKey().equals(getContext().getString(R.string.str_height_degree))) {
                    map.put("edu", infoBean.getTipsValueCode());
                }
                if (infoBean.getTipsKey().equals(getContext().getString(R.string.str_work_experience))) {
                    map.put("work_exp", infoBean.getTipsValueCode());
                }
                if (infoBean.getTipsKey().equals(getContext().getString(R.string.str_work_address))) {
                    // Address, salary and position values come from the binder state set by the
                    // pickers and the LiveEventBus observers, not from the row's displayed text.
                    String jobAddressIds = perfectResumeInfoBinder.getJobAddressIds();
                    map.put("job_region", jobAddressIds);
                }
                if (infoBean.getTipsKey().equals(getContext().getString(R.string.str_desired_money))) {
                    map.put("job_salary_from", perfectResumeInfoBinder.getSalaryLow());
                    map.put("job_salary_to", perfectResumeInfoBinder.getSalaryHeight());
                }
                if (infoBean.getTipsKey().equals(getContext().getString(R.string.str_desired_position))) {
                    map.put("info_category", perfectResumeInfoBinder.getPositionRightIds());
                    map.put("info_subarea", perfectResumeInfoBinder.getPositionLeftIds());
                }
            }
        }
        return map;
    }

    /**
     * RecyclerView keeps view holders only for rows that are laid out. For a row that is off
     * screen or not yet bound, this returns a new, detached EditText whose text is empty, and
     * callers then rely on the bean's stored value.
     */
    final EditText getTipsValueViewById(int position) {
        if (binding.rvPerfectResumeInfo.findViewHolderForAdapterPosition(position) != null) {
            RecyclerView.ViewHolder viewHolderForAdapterPosition = binding.rvPerfectResumeInfo.findViewHolderForAdapterPosition(position);
            Objects.requireNonNull(viewHolderForAdapterPosition);
            return viewHolderForAdapterPosition.itemView.findViewById(R.id.et_item_perfect_resume_info_input);
        } else {
            return new EditText(getContext());
        }
    }

    /**
     * Validates the four education rows, checks that the start date comes before the end date, and
     * then sends one EducateExperiencedBean. It returns false after any toast so the dialog stays
     * open.
     */
    private boolean saveEducateExperience() {
        String schoolName = "";
        String professional = "";
        String degree = "";
        String joinSchoolTime = "";
        String joinSchoolTimeData = "";
        String endSchoolTime = "";
        String endSchoolTimeData = "";
        boolean hasProfessional = false;
        // For each row, the typed school name and major are copied into their beans first. Any row
        // that is still empty stops the save with its own hint, and the form values are then taken
        // by matching the row's key.
        for (int i = 0; i < perfectResumeInfoBinder.getData().size(); i++) {
            PerfectResumeInfoBean infoBean = (PerfectResumeInfoBean) perfectResumeInfoBinder.getData().get(i);
            getEditTextStrSetBean(i, infoBean, getResources().getString(R.string.str_school_name));
            getEditTextStrSetBean(i, infoBean, getContext().getString(R.string.str_professional));
            if (StringUtils.isEmpty(infoBean.getTipsValue())) {
                ToastUtils.showShort(infoBean.getTipsValueHint());
                return false;
            }
            if (infoBean.getTipsKey().equals(getResources().getString(R.string.str_join_school_time))) {
                joinSchoolTime = infoBean.getTipsValue();
                joinSchoolTimeData = infoBean.getTipsValueRealData();
            }
            if (infoBean.getTipsKey().equals(getResources().getString(R.string.str_end_education_time))) {
                endSchoolTime = infoBean.getTipsValue();
                endSchoolTimeData = infoBean.getTipsValueRealData();
            }
            if (infoBean.getTipsKey().equals(getResources().getString(R.string.str_professional))) {
                professional = infoBean.getTipsValue();
                hasProfessional = true;
            }
            if (infoBean.getTipsKey().equals(getResources().getString(R.string.str_degree))) {
                degree = infoBean.getTipsValueCode();
            }
            if (infoBean.getTipsKey().equals(getResources().getString(R.string.str_school_name))) {
                schoolName = infoBean.getTipsValue();
            }
        }
        // Fallback when no row is keyed as the major: every position is scanned for an input whose
        // hint is the major prompt, and the trimmed text of the last such input is used.
        if (!hasProfessional) {
            if (null != binding.rvPerfectResumeInfo.getAdapter()) {
                for (int i = 0; i < binding.rvPerfectResumeInfo.getAdapter().getItemCount(); i++) {
                    if (String.valueOf(getTipsValueViewById(i).getHint()).equals(getResources().getString(R.string.please_input_your_professional))) {
                        professional = getTipsValueViewById(i).getText().toString().trim();
                    }
                }
            }
        }
        // A 100-character name passes and a 101-character name fails.
        if (schoolName.length() > 100) {
            ToastUtils.showShort("学校名称不能超过100个字");
            return false;
        }
        // The comparison uses each row's real data, not the displayed text. A date-only value gets
        // a midnight time appended before parsing, so 2018-09-01 becomes 2018-09-01 00:00:00.
        // Because the check is >=, the same start and end day is rejected.
        if (!joinSchoolTimeData.contains(":")) {
            joinSchoolTimeData = joinSchoolTimeData + " 00:00:00";
        }
        if (!endSchoolTimeData.contains(":")) {
            endSchoolTimeData = endSchoolTimeData + " 00:00:00";
        }
        if (TimeUtils.string2Millis(joinSchoolTimeData) >= TimeUtils.string2Millis(endSchoolTimeData)) {
            ToastUtils.showShort(getContext().getString(R.string.join_school_time_compare_leave_time));
            return false;
        }
        // The bean carries the displayed times, not the padded values used for the comparison.
        EducateExperiencedBean educateExperiencedBean = new EducateExperiencedBean(schoolName, professional, degree, joinSchoolTime, endSchoolTime);
        mDialogCallBack.onSubmitEducateExperienced(educateExperiencedBean);
        return true;
    }

    /**
     * Copies the trimmed text of the row's input into the bean only when the row's key equals
     * keyName. For a row without a live view the text is empty, so the bean's value becomes the
     * empty string.
     */
    private void getEditTextStrSetBean(int position, PerfectResumeInfoBean infoBean, String keyName) {
        if (infoBean.getTipsKey().equals(keyName)) {
            infoBean.setTipsValue(getTipsValueViewById(position).getText().toString().trim());
        }
    }

    /**
     * Reads the five work rows by fixed position 0 to 4. This relies on the order in which
     * extractedWorkExperience adds them: company, position, start, end, content. The typed rows
     * are read from their views, the picked rows from their beans, which hold what those rows
     * show even while they are off screen.
     */
    private boolean saveWorkExperience() {
        EditText companyNameInput = getTipsValueViewById(0);
        EditText positionNameInput = getTipsValueViewById(1);
        String companyName = companyNameInput.getText().toString();
        String positionName = positionNameInput.getText().toString();
        String joinCompanyTime = mList.get(2).getTipsValue();
        String leaveCompanyTime = mList.get(3).getTipsValue();
        String workContent = mList.get(4).getTipsValue();
        // Each check fails only when both the bean value and the typed text are empty. For rows 2
        // to 4 both operands are the bean value, so those checks come down to an empty-bean test.
        if (StringUtils.isEmpty(mList.get(0).getTipsValue()) && StringUtils.isEmpty(companyName)) {
            ToastUtils.showShort(getContext().getString(R.string.please_input_company_name));
            return false;
        }
        if (StringUtils.isEmpty(mList.get(1).getTipsValue()) && StringUtils.isEmpty(positionName)) {
            ToastUtils.showShort(getContext().getString(R.string.please_input_position_name));
            return false;
        }
        if (StringUtils.isEmpty(mList.get(2).getTipsValue()) && StringUtils.isEmpty(joinCompanyTime)) {
            ToastUtils.showShort(getContext().getString(R.string.please_select_join_company_time));
            return false;
        }
        if (StringUtils.isEmpty(mList.get(3).getTipsValue()) && StringUtils.isEmpty(leaveCompanyTime)) {
            ToastUtils.showShort(getContext().getString(R.string.please_select_leave_company_time));
            return false;
        }
        if (StringUtils.isEmpty(mList.get(4).getTipsValue()) && StringUtils.isEmpty(workContent)) {
            ToastUtils.showShort(getContext().getString(R.string.please_input_work_contents));
            return false;
        }
        // The typed company name, not the bean value, must match SystemConst.COMPANY_NAME_REGEX.
        // The position name may have at most 50 characters, so 50 passes and 51 fails.
        if (!companyName.matches(SystemConst.COMPANY_NAME_REGEX)) {
            ToastUtils.showShort("请输入2-100个汉字/字母/汉字字母组合的公司名称");
            return false;
        }
        if (positionName.length() > 50) {
            ToastUtils.showShort("职位名称不能超过50个字");
            return false;
        }
        // As in the education save, the real data values get a midnight time when they have no
        // time part, and a start that is not strictly before the end is rejected.
        String startWorkTime = mList.get(2).getTipsValueRealData();
        String endWorkTime = mList.get(3).getTipsValueRealData();
        if (!startWorkTime.contains(":")) {
            startWorkTime = startWorkTime + " 00:00:00";
        }
        if (!endWorkTime.contains(":")) {
            endWorkTime = endWorkTime + " 00:00:00";
        }
        if (TimeUtils.string2Millis(startWorkTime) >= TimeUtils.string2Millis(endWorkTime)) {
            ToastUtils.showShort(getContext().getString(R.string.join_company_time_compare_leave_time));
            return false;
        }
        // The literal 至今 as the leave time is sent as null; any other value is sent as displayed.
        if (leaveCompanyTime.equals("至今")) {
            leaveCompanyTime = null;
        }
        WorkExperiencedBean workExperiencedBean = new WorkExperiencedBean(companyName, positionName, joinCompanyTime, leaveCompanyTime, workContent);
        mDialogCallBack.onSubmitWorkExperienced(workExperiencedBean);
        return true;
    }

    /**
     * Fills mList and sets the form mode. It has to run before the adapter receives the list and
     * before the header texts are applied.
     */
    private void initData(ResumeMissInfoBean missInfo, DialogPerfectResumeInfoBinding binding) {
        if (missInfo == null) {
            return;
        }
        List<CustomResumeInfo> customs = missInfo.getCustoms();
        // Custom mode: basic-info rows for the string error fields are added first and the custom
        // rows after them, which is the order the custom save relies on when it merges the basic
        // map with keyed values.
        if (customs != null && !customs.isEmpty()) {
            isCustomUserInfo = true;
            for (Object object : missInfo.getErrorFields()) {
                if (object instanceof String) {
                    switchUserInfo(object);
                }
            }
            for (CustomResumeInfo resumeInfo : customs) {
                // A custom row is added only when it is required, switched on and has a label.
                // Type "1" is editable with an input hint, type "2" shows an arrow, and any other
                // type is neither editable nor arrowed and gets a select hint. The stored key is
                // what marks the row as custom at save time.
                if (resumeInfo.isRequired() && resumeInfo.isSwitchX() && !StringUtils.isEmpty(resumeInfo.getLabel())) {
                    PerfectResumeInfoBean infoBean = new PerfectResumeInfoBean();
                    infoBean.setTipsKey(resumeInfo.getLabel());
                    infoBean.setTipsValueHint("请" + (resumeInfo.getType().equals("1") ? "输入" : "选择") + resumeInfo.getLabel());
                    infoBean.setStartSignVisible(true);
                    if (resumeInfo.getType().equals("2")) {
                        infoBean.setRightArrowVisible(true);
                    } else {
                        infoBean.setRightArrowVisible(false);
                    }
                    infoBean.setEditTextEnable(resumeInfo.getType().equals("1"));
                    infoBean.setOptions(resumeInfo.getOptions());
                    infoBean.setKey(resumeInfo.getKey());
                    mList.add(infoBean);
                }
            }
        } else {
            // A null or empty error list adds no rows and leaves the header at its defaults.
            List<Object> errorFields = missInfo.getErrorFields();
            if (errorFields != null && !errorFields.isEmpty()) {
                isCustomUserInfo = false;
                // Education, work and avatar each get their own form only when they are the sole
                // entry; anything else, including several entries together, is turned into basic
                // rows one label at a time.
                if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.educate_experience))) {
                    extractedEducateExperience();
                } else if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.work_experience))) {
                    extractedWorkExperience();
                } else if (errorFields.size() == 1 && errorFields.get(0).equals(getContext().getString(R.string.avatar))) {
                    tipTitle = "完善您的照片";
                    description = "真实的照片可以增加企业信任度";
                    // The avatar form hides the row list and shows the picker area instead, so
                    // mList stays empty for this mode.
                    binding.llSelectAvatar.setVisibility(View.VISIBLE);
                    binding.rvPerfectResumeInfo.setVisibility(View.GONE);
                    binding.llSelectAvatar.setOnClickListener(v -> {
                        // Only the first picked item is used. An empty selection keeps any earlier
                        // file, and the preview is drawn with 20 dp rounded corners.
                        SelectPhotoUtils.selectPicture(getContext(), list -> {
                            if (list.size() > 0) {
                                mUserAvatarFile = new File(((MediaBean) list.get(0)).getAvailablePath());
                                Glide.with(getContext()).load(mUserAvatarFile).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(Utils.dip2px(getContext(), 20), true))).into(binding.ivUserAvatar);
                            }
                        });
                    });
                } else {
                    for (Object object : errorFields) {
                        switchUserInfo(object);
                    }
                }
            }
        }
    }

    /**
     * Maps one missing-field label to a basic-info row; labels that match no case add nothing. The
     * name and desired-position cases both set the title, so when both appear, the one later in
     * the list wins.
     */
    private void switchUserInfo(Object object) {
        switch (object.toString()) {
            case "姓名":
                tipTitle = "完善您的基本信息";
                description = "";
                setUserInfo(R.string.str_your_name, R.string.please_input_your_name, true, false, true);
                break;
            case "手机号":
                setUserInfo(R.string.phone_num, R.string.please_input_your_phone, true, false, true);
                break;
            case "工作经验":
                setUserInfo(R.string.str_work_experience, R.string.please_select_work_experience, true, true, false);
                break;
            case "性别":
                description = "";
                setUserInfo(R.string.str_your_gender, R.string.please_select_gender, true, true, false);
                break;
            case "出生日期":
                setUserInfo(R.string.str_birthday, R.string.please_select_birthday, true, true, false);
                break;
            case "学历":
                setUserInfo(R.string.str_height_degree, R.string.please_select_highest_education, true, true, false);
                break;
            case "期望地点":
                setUserInfo(R.string.str_work_address, R.string.please_select_work_address, true, true, false);
                break;
            case "期望岗位":
                tipTitle = "完善您的求职意向";
                description = "";
                setUserInfo(R.string.str_desired_position, R.string.please_select_desired_position, true, true, false);
                break;
            case "期望薪资":
                setUserInfo(R.string.str_desired_money, R.string.please_select_desired_money, true, true, false);
                break;
        }
    }

    /**
     * Builds one basic row from string resources and appends it. Name and phone are the only
     * editable rows; the others are picker rows with an arrow.
     */
    private void setUserInfo(int tipsKey, int tipsValueHint, boolean startSignVisible, boolean arrowVisible, boolean editTextEnable) {
        PerfectResumeInfoBean infoBean = new PerfectResumeInfoBean();
        infoBean.setTipsKey(getContext().getString(tipsKey));
        infoBean.setTipsValueHint(getContext().getString(tipsValueHint));
        infoBean.setStartSignVisible(startSignVisible);
        infoBean.setRightArrowVisible(arrowVisible);
        infoBean.setEditTextEnable(editTextEnable);
        mList.add(infoBean);
    }

    /**
     * Adds the rows in the fixed order that saveWorkExperience reads by position: company,
     * position, start, end, content. The content row is not editable; its text arrives through
     * EditWorkContentEvent.
     */
    private void extractedWorkExperience() {
        tipTitle = "完善您的工作经历";
        description = "详细的工作经历可以为提高企业招聘几率";
        PerfectResumeInfoBean infoBean = new PerfectResumeInfoBean();
        infoBean.setTipsKey("公司名称");
        infoBean.setTipsValueHint(getContext().getString(R.string.please_input_company_name));
        infoBean.setStartSignVisible(true);
        infoBean.setRightArrowVisible(false);
        infoBean.setEditTextEnable(true);
        mList.add(infoBean);

        PerfectResumeInfoBean infoBean2 = new PerfectResumeInfoBean();
        infoBean2.setTipsKey("职位名称");
        infoBean2.setTipsValueHint(getContext().getString(R.string.please_input_position_name));
        infoBean2.setStartSignVisible(true);
        infoBean2.setRightArrowVisible(false);
        infoBean2.setEditTextEnable(true);
        mList.add(infoBean2);

        PerfectResumeInfoBean infoBean3 = new PerfectResumeInfoBean();
        infoBean3.setTipsKey("开始时间");
        infoBean3.setTipsValueHint(getContext().getString(R.string.please_select_join_company_time));
        infoBean3.setStartSignVisible(true);
        infoBean3.setRightArrowVisible(true);
        infoBean3.setEditTextEnable(false);
        mList.add(infoBean3);

        PerfectResumeInfoBean infoBean4 = new PerfectResumeInfoBean();
        infoBean4.setTipsKey("结束时间");
        infoBean4.setTipsValueHint(getContext().getString(R.string.please_select_leave_company_time));
        infoBean4.setStartSignVisible(true);
        infoBean4.setRightArrowVisible(true);
        infoBean4.setEditTextEnable(false);
        mList.add(infoBean4);

        PerfectResumeInfoBean infoBean5 = new PerfectResumeInfoBean();
        infoBean5.setTipsKey("工作内容");
        infoBean5.setTipsValueHint(getContext().getString(R.string.please_input_work_contents));
        infoBean5.setStartSignVisible(true);
        infoBean5.setRightArrowVisible(true);
        infoBean5.setEditTextEnable(false);
        mList.add(infoBean5);

    }


    /**
     * Four rows, of which only the school name is typed; the degree and the two dates come from
     * pickers.
     */
    private void extractedEducateExperience() {
        tipTitle = "完善您的教育经历";
        description = "详细的教育经历可以为您的简历加分";
        PerfectResumeInfoBean infoBean = new PerfectResumeInfoBean();
        infoBean.setTipsKey("学校名称");
        infoBean.setTipsValueHint(getContext().getString(R.string.please_input_school_name));
        infoBean.setStartSignVisible(true);
        infoBean.setRightArrowVisible(false);
        infoBean.setEditTextEnable(true);
        mList.add(infoBean);

        PerfectResumeInfoBean infoBean2 = new PerfectResumeInfoBean();
        infoBean2.setTipsKey("学历");
        infoBean2.setTipsValueHint(getContext().getString(R.string.please_select_edu));
        infoBean2.setStartSignVisible(true);
        infoBean2.setRightArrowVisible(true);
        infoBean2.setEditTextEnable(false);
        mList.add(infoBean2);

        PerfectResumeInfoBean infoBean3 = new PerfectResumeInfoBean();
        infoBean3.setTipsKey(getContext().getString(R.string.str_join_school_time));
        infoBean3.setTipsValueHint(getContext().getString(R.string.please_select_matriculation_time));
        infoBean3.setStartSignVisible(true);
        infoBean3.setRightArrowVisible(true);
        infoBean3.setEditTextEnable(false);
        mList.add(infoBean3);

        PerfectResumeInfoBean infoBean4 = new PerfectResumeInfoBean();
        infoBean4.setTipsKey(getContext().getString(R.string.str_end_education_time));
        infoBean4.setTipsValueHint(getContext().getString(R.string.please_select_graduate_time));
        infoBean4.setStartSignVisible(true);
        infoBean4.setRightArrowVisible(true);
        infoBean4.setEditTextEnable(false);
        mList.add(infoBean4);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 60 percent of the screen height, so a 2400 px screen gives 1440 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.6f);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Hides the soft keyboard when the popup closes, so it does not stay open over the screen
        // below.
        MyUtils.hideSoftKeyboard(getWindowDecorView(), getContext());
    }


    /**
     * One method per save path. The custom path passes a map of server keys plus the basic fields,
     * the basic path passes the fixed-name map, and the avatar path passes the picked file.
     */
    public interface PerfectResumeInfoDialogCallBack {

        void onSubmitEducateExperienced(EducateExperiencedBean educateExperiencedBean);

        void onSubmitWorkExperienced(WorkExperiencedBean workExperiencedBean);

        void onSubmitCustomUserInfo(HashMap<String, Object> hashMap);

        void onSubmitUserInfo(HashMap<String, Object> hashMap);

        void onSelectAvatarUpload(File imageFile);
    }
}
