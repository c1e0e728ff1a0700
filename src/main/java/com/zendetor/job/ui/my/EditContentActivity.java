/*
 * Single-field text editor opened for a result. A caller passes the title, tips, initial text,
 * hint and optionally a category id through one of the skipTo overloads, and initData copies them
 * into the fields and views. The title string then picks the per-field behaviour: a character cap
 * with a live counter, job-description templates fetched through the view model, or a resume
 * update for the self-description field. On confirm, setListener checks the text against rules
 * picked by title or tips. It then returns the text under "content" and finishes, except for
 * self-description, which finishes from its change-resume observer.
 */
package com.zendetor.job.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CategoryTemplateBean;
import com.zendetor.job.bean.event.EditWorkContentEvent;
import com.zendetor.job.databinding.ActivityEditContentBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.HashMap;
import java.util.List;

public class EditContentActivity extends BaseActivity<MainViewModel, ActivityEditContentBinding> {

    private static final String TAG = "EditContentActivity";
    public static final String TITLE = "title";
    public static final String TIPS = "tips";
    public static final String CONTENT = "content";
    public static final String HINT = "hint";
    public static final String CATEGORY_ID = "category_id";
    private String mTitle = "";
    private String mTips = "";
    private String mContent = "";
    private String mHint = "";

    /**
     * 跳转到此页面
     *
     * @param activity 请求页
     */
    public static void skipTo(Activity activity, String title, String tips, String content, String hint, int requestCode) {
        // Starts this screen for a result, so the caller receives the text under requestCode, and
        // pairs the slide-in with the slide-out that finish plays.
        Intent intent = new Intent(activity, EditContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(TIPS, tips);
        bundle.putString(CONTENT, content);
        bundle.putString(HINT, hint);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Same as the other overload but also passes a category id, which initData reads only for the
     * job-description title.
     */
    public static void skipTo(Activity activity, String title, String tips, String content, String hint, String category_id, int requestCode) {
        Intent intent = new Intent(activity, EditContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(TIPS, tips);
        bundle.putString(CONTENT, content);
        bundle.putString(HINT, hint);
        bundle.putString(CATEGORY_ID, category_id);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Closing through finish, as the left icon and a successful submit do, always leaves with the
     * bottom slide-out and no enter animation for the screen beneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    protected ActivityEditContentBinding getViewBinding() {
        return ActivityEditContentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActivityToDialogUI();
        Bundle bundle = getIntent().getExtras();
        MyThemeUtils.setViewBackground(binding.titleEditContent.tvEdit);
        if (bundle != null) {
            mTitle = bundle.getString(TITLE);
            mTips = bundle.getString(TIPS);
            mContent = bundle.getString(CONTENT);
            mHint = bundle.getString(HINT);
            binding.titleEditContent.tvEditTitle.setText(mTitle);
            binding.titleEditContent.tvTitleDesc.setText(mTips);
            binding.etContent.setText(mContent);
            binding.etContent.setHint(mHint);
        }

        // Registers the template observer for every title, though templates are requested only for
        // the job-description title below.
        initCallback();

        // Job description gets a 5000-character cap and, when a category id was passed, a template
        // request whose result initCallback turns into labels.
        if ("职位描述".equals(mTitle)) {
            setEditTextLength(5000);
            String category_id = bundle.getString(CATEGORY_ID);
            if (!TextUtils.isEmpty(category_id)) {
                mViewModel.getCategoryTemplate(category_id);
            }
        }

        if ("公司介绍".equals(mTitle)) {
            setEditTextLength(20000);
        }

        // Self-description is saved through changeResume in setListener instead of being returned
        // as text, so only this observer's success sets RESULT_OK (with no data) and closes the
        // screen.
        if ("自我描述".equals(mTitle)) {
            /*
             * 修改简历
             * */
            mViewModel.getChangeResumeLiveData().observe(this, resource -> resource.handler(new OnCallback() {
                @Override
                public void onSuccess(Object data) {
                    setResult(RESULT_OK);
                    finish();
                }
            }));
        }
        if ("工作内容".equals(mTitle)) {
            setEditTextLength(1000);
        }
    }

    /**
     * 设置EditText的最大长度
     */
    private void setEditTextLength(final int length) {
        // Replaces any existing filters, so the cap is exactly length characters and pasted text
        // past it is cut off.
        binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});  //改变可输入文本长度
        binding.etContent.setMaxLines(10);
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows typed length over the cap, e.g. 12 characters with a 5000 cap
                // reads "12/5000".
                binding.tvLength.setText(s.length() + "/" + length);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Initialises the counter for text already set from the extras, because the watcher reacts
        // only to later edits.
        binding.tvLength.setText(binding.etContent
                        .length() + "/" + length);
        // Shown for every capped title, including company introduction and work content, not only
        // the job description.
        binding.llJobDeatilTemp.setVisibility(View.VISIBLE);
    }

    private void initCallback() {
        mViewModel.getCategoryTemplateLiveData().observe(this, listResource ->
                listResource.handler(new OnCallback<List<CategoryTemplateBean>>() {
                    @Override
                    public void onSuccess(List<CategoryTemplateBean> categoryTemplateBeans) {
                        // Labels show each template's name; with single selection, picking a label
                        // replaces the whole edit text with that template's content.
                        binding.lvList.setLabels(categoryTemplateBeans, (label, position, data) -> data.getName());
                        binding.lvList.setSelectType(LabelsView.SelectType.SINGLE);
                        binding.lvList.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                            if (data instanceof CategoryTemplateBean) {
                                binding.etContent.setText(((CategoryTemplateBean) data).getContent());
                            }
                        });
                    }
                }));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        binding.titleEditContent.ivLeft.setOnClickListener(v -> finish());
        // A chain of title or tips checks, each returning early with a toast; only text passing
        // every rule that applies reaches the result at the bottom.
        binding.titleEditContent.tvEdit.setOnClickListener(v -> {
            String content = getStringByUI(binding.etContent);
            // Empty input is rejected first; the caller's hint doubles as the toast text except
            // for the job description.
            if (TextUtils.isEmpty(content)) {
                if (mTitle.equals("职位描述")) {
                    ToastUtils.showShort("请输入职位描述");
                } else {
                    ToastUtils.showShort(mHint);
                }
                return;
            }
            if (mTitle.equals("您的姓名")) {
                // Length counts Java chars, so "张三" (2) passes and "张" (1) fails.
                if (content.length() < 2 || content.length() > 20) {
                    ToastUtils.showShort("请输入2-20个字符");
                    return;
                }
                if (!verifyName(content)) {
                    ToastUtils.showShort("请输入汉字或者\"·\"");
                    return;
                }
            }

            if (mTitle.equals("个人技能")) {
                if (content.length() > 6) {
                    ToastUtils.showShort("请输入不超过6个字");
                    return;
                }
            }

//            自我介绍
            if (mTitle.equals("自我描述")) {
                // Sends only the description to changeResume and returns without a result; closing
                // happens in the observer registered in initData.
                HashMap<String, Object> params = new HashMap<>();
                params.put("description", content);
                mViewModel.changeResume(params);
                return;
            }

            // These rules key on the tips text rather than the title, so they apply whatever title
            // the caller set.
            if (mTips.equals("联系人名称")) {
                if (content.length() < 2 || content.length() > 10) {
                    ToastUtils.showShort("请输入2-10个字符");
                    return;
                }
                if (!verifyName(content)) {
                    ToastUtils.showShort("请输入汉字或者\"·\"");
                    return;
                }
            }
            if (mTips.equals("常用联系方式")) {
                if (!content.matches(SystemConst.PHONE_REGEX) && !content.matches(SystemConst.PHONE_REGEX2)) {
                    ToastUtils.showShort("请输入正确的手机号或座机号");
                    return;
                }
            }


            if (mTitle.equals("联系邮箱")) {
                // The lower-cased form is both what is validated and what is returned.
                content = content.toLowerCase();
                if (!content.matches(SystemConst.EMAIL_REGEX)) {
                    ToastUtils.showShort("请输入正确的邮箱");
                    return;
                }
            }

            if ("工作内容".equals(mTitle)) {
                // Work content is both posted on the event bus and returned through the result
                // intent below.
                LiveEventBus.get(EditWorkContentEvent.class).post(new EditWorkContentEvent(content));
            }

            Intent intent = new Intent();
            intent.putExtra("content", content);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * 验证姓名
     */
    public static boolean verifyName(String name) {
        // Names containing "·" are split and each piece must pass RegexUtils.isZh, e.g. "阿·布"
        // checks "阿" and "布"; without a dot the whole name is checked.
        if (name.contains("·")) {
            // "·+" treats a run of dots as one separator, and String.split drops trailing empty
            // pieces, so "阿·" yields just "阿".
            String[] split = name.split("·+");
            for (String s : split) {
                Log.d(TAG, "verifyName: " + s);
                if (!RegexUtils.isZh(s)) {
                    return false;
                }
            }
            return true;
        } else {
            return RegexUtils.isZh(name);
        }
    }

}
