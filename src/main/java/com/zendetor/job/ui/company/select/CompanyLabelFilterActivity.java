/*
 * Lists the trading areas of the given site and returns the one tapped. initData requests the
 * areas for "siteId". The result fills the list and highlights the entry whose id equals the
 * passed "id". A tap returns that area's id as a string, plus its name.
 */
package com.zendetor.job.ui.company.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.TradeAreaBean;
import com.zendetor.job.databinding.ActivityCompanySelectBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/** Single choice of a label; type 3: a trading area of the site. Returns "id" and "name". */
public class CompanyLabelFilterActivity extends BaseActivity<MainViewModel, ActivityCompanySelectBinding> {
    /**
     * Starts empty and is replaced by the loaded list. The click handler reads the tapped position
     * from it, so it matches the adapter's rows.
     */
    private List<TradeAreaBean> mList = new ArrayList<>();

    public static void skipTo(Activity activity, int type, String siteId, String selectId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CompanyLabelFilterActivity.class).putExtra("siteId", siteId).putExtra("id", selectId), requestCode);
    }

    @Override
    protected ActivityCompanySelectBinding getViewBinding() {
        return ActivityCompanySelectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleSelect.tvTitle.setText("选择所在商圈");
        binding.titleSelect.ivLeft.setImageResource(R.drawable.back_title);
        mViewModel.getTradeAreaLiveData().observe(this, resource -> resource.handler(new OnCallback<List<TradeAreaBean>>() {
            @Override
            public void onSuccess(List<TradeAreaBean> data) {
                mList = data;
                List<String> names = new ArrayList<>();
                for (TradeAreaBean bean : data) names.add(bean.getName());
                binding.lvRight.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, names));
                for (int i = 0; i < data.size(); i++) {
                    // Ids are compared as strings, so a null or unknown selected id leaves nothing
                    // checked.
                    if (String.valueOf(data.get(i).getId()).equals(getIntent().getStringExtra("id"))) binding.lvRight.setItemChecked(i, true);
                }
            }
        }));
        mViewModel.getTradeArea(getIntent().getStringExtra("siteId"));
    }

    @Override
    protected void setListener() {
        binding.titleSelect.ivLeft.setOnClickListener(v -> finish());
        binding.lvRight.setOnItemClickListener((parent, view, position, id) -> {
            TradeAreaBean bean = mList.get(position);
            // The id is returned as a string, the same form skipTo takes as selectId, so the
            // caller can pass it straight back when reopening.
            setResult(RESULT_OK, new Intent().putExtra("id", String.valueOf(bean.getId())).putExtra("name", bean.getName()));
            finish();
        });
    }

    @Override
    protected void loadData() {
    }
}
