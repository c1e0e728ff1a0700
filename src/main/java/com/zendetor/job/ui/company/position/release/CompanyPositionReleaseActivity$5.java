package com.zendetor.job.ui.company.position.release;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CompanySubsiteBean;
import com.zendetor.job.databinding.ActivityPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

/**
 * Checks that the chosen region still belongs to one of the company's subsites and clears the
 * region if it does not.
 */
class CompanyPositionReleaseActivity$5
        extends BaseActivity<MainViewModel, ActivityPositionReleaseBinding>.OnCallback<CompanySubsiteBean> {
    final CompanyPositionReleaseActivity companyActivity;

    CompanyPositionReleaseActivity$5(final CompanyPositionReleaseActivity companyActivity) {
        companyActivity.super();
        this.companyActivity = companyActivity;
    }

    @Override
    public void onSuccess(CompanySubsiteBean companySubsiteBean) {
        List<CompanySubsiteBean.SITELIST> siteList = companySubsiteBean.getSITE_LIST();
        // An empty or null site list leaves the region as it is, because there is nothing to check
        // it against.
        if (siteList != null && siteList.size() > 0) {
            boolean isCurSelect = false;
            // mRegionId must hold a number here; Integer.parseInt throws on an empty string, which
            // is why callers only request subsites when mRegionId is set.
            int id = SystemConst.getSiteIdByRegion(Integer.parseInt(companyActivity.mRegionId));
            for (CompanySubsiteBean.SITELIST site : siteList) {
                if (site.getId() == id) {
                    isCurSelect = true;
                    break;
                }
            }
            // Clearing both the id and the shown text makes the user pick a region again instead
            // of publishing under a site the company lacks.
            if (!isCurSelect) {
                companyActivity.mRegionId = "";
                companyActivity.binding.positionArea.tvInfoValue.setText("");
            }
        }
    }
}
