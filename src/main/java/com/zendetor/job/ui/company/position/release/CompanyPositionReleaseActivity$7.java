package com.zendetor.job.ui.company.position.release;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ReleasePositionDetailBean;
import com.zendetor.job.databinding.ActivityPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;

/**
 * Callback for an existing job's details; it fills every form field and the map from the stored
 * job.
 */
class CompanyPositionReleaseActivity$7
        extends BaseActivity<MainViewModel, ActivityPositionReleaseBinding>.OnCallback<ReleasePositionDetailBean> {
    final CompanyPositionReleaseActivity companyActivity;

    CompanyPositionReleaseActivity$7(final CompanyPositionReleaseActivity companyActivity) {
        companyActivity.super();
        this.companyActivity = companyActivity;
    }

    @Override
    public void onSuccess(ReleasePositionDetailBean releasePositionDetailBean) {
        companyActivity.mReleasePositionDetailBean = releasePositionDetailBean;
        // Serviced companies pick a preset title, so the stored title is only put in the free text
        // field when there is no service.
        if (companyActivity.mCompanyBean.getIs_service()==1) {
            companyActivity.mViewModel.getPreTitles();
            companyActivity.binding.positionCompany.cslMenu.setVisibility(View.VISIBLE);
        } else {
            companyActivity.mName= releasePositionDetailBean.getTitle();
            companyActivity.mPreTitle="";
            companyActivity.binding.positionName.edtInfoValue.setText(companyActivity.mName);
            companyActivity.binding.positionCompany.cslMenu.setVisibility(View.GONE);
        }
        // Both category levels must be present; with only one the type field stays empty rather
        // than half filled.
        if (releasePositionDetailBean.getInfo_subarea() != null && releasePositionDetailBean.getInfo_category() != null) {
            companyActivity.mPositionLeftId = String.valueOf(releasePositionDetailBean.getInfo_subarea().getId());
            companyActivity.mPositionRightId = String.valueOf(releasePositionDetailBean.getInfo_category().getId());
            companyActivity.mPositionLeftName = releasePositionDetailBean.getInfo_subarea().getName();
            companyActivity.mPositionRightName = releasePositionDetailBean.getInfo_category().getName();
            companyActivity.binding.positionType.tvInfoValue.setText(companyActivity.mPositionLeftName+ "-" + companyActivity.mPositionRightName);
        }
        companyActivity.mWorkTypeCode = String.valueOf(releasePositionDetailBean.getWork_type());
        // Part time is any work type other than the first entry, which is full time.
        companyActivity.mPartTime = !companyActivity.mWorkTypeCode.equals(companyActivity.mWorkTypeBeans.get(0).getCode());
        companyActivity.mType = releasePositionDetailBean.getSalary_model();
        companyActivity.mUnit = releasePositionDetailBean.getSalary_unit();
        Log.d("CompanyPositionRelease", "onSuccess: "+companyActivity.mType);
        companyActivity.binding.positionNature.tvInfoValue.setText(releasePositionDetailBean.getWork_type_value());
        companyActivity.mFace = releasePositionDetailBean.getSalary_face() == 1;
        companyActivity.mLow = String.valueOf(releasePositionDetailBean.getSalary_low());
        companyActivity.mHigh = String.valueOf(releasePositionDetailBean.getSalary_high());
        // Part-time salary is shown by its unit; full-time salary is shown as a monthly range.
        if (companyActivity.mPartTime) {
            companyActivity.binding.salaryRange.tvInfoValue.setText(companyActivity.getSalaryUnit());
        } else {
            // Negotiable salary clears low and high so no numbers go out with the save.
            if (companyActivity.mFace) {
                companyActivity.mLow=null;
                companyActivity.mHigh=null;
                companyActivity.binding.salaryRange.tvInfoValue.setText("薪资面议");
            } else {
                // Low and high both 0 mean no salary was set, e.g. "0-0" shows an empty field
                // instead of "0-0元/月".
                if (companyActivity.mLow.equals("0") && companyActivity.mHigh.equals("0")) {
                    companyActivity.mLow=null;
                    companyActivity.mHigh=null;
                    companyActivity.binding.salaryRange.tvInfoValue.setText("");
                }else{
                    // Example: low 3000 and high 5000 show "3000-5000元/月".
                    companyActivity.binding.salaryRange.tvInfoValue.setText(companyActivity.mLow + "-" + companyActivity.mHigh + "元/月");
                }
            }
        }
        companyActivity.mPeoples = releasePositionDetailBean.getPeoples();
        companyActivity.binding.peoples.tvPeopleNum.setText(String.valueOf(companyActivity.mPeoples));

        companyActivity.mEduCode = String.valueOf(releasePositionDetailBean.getEdu());
        companyActivity.mEduValue = releasePositionDetailBean.getEdu_value();
        companyActivity.binding.peoples.tvEduValue.setText(companyActivity.mEduValue);

        companyActivity.mWorkExpCode = String.valueOf(releasePositionDetailBean.getWork_years());
        companyActivity.mWorkExpValue = releasePositionDetailBean.getWork_years_value();
        companyActivity.binding.peoples.tvWoekExpValue.setText(companyActivity.mWorkExpValue);

        companyActivity.mPositionDesc= releasePositionDetailBean.getContent();
        companyActivity.binding.positionDescription.tvInfoValue.setText(companyActivity.mPositionDesc);

        // The trade area list depends on the region's site, so it is loaded only when region info
        // is present.
        if (releasePositionDetailBean.getRegionInfo()!=null){
            companyActivity.mRegionId = String.valueOf(releasePositionDetailBean.getRegionInfo().getCode());
            companyActivity.binding.positionArea.tvInfoValue.setText(SystemConst.getResumeRegionName(Integer.parseInt(companyActivity.mRegionId)));
            companyActivity.mViewModel.getTradeArea(String.valueOf(releasePositionDetailBean.getRegionInfo().getSite_id()));
        }
        if(releasePositionDetailBean.getTrading_area()!=null){
            companyActivity.mTradeId = String.valueOf(releasePositionDetailBean.getTrading_area().getId());
            companyActivity.mTradeName = releasePositionDetailBean.getTrading_area().getName();
            companyActivity.binding.positionTrade.tvInfoValue.setText(companyActivity.mTradeName);
        }

        if (releasePositionDetailBean.getAddressInfo() != null) {
            // The location list holds longitude at index 0 and latitude at index 1; fewer than two
            // entries leave the map hidden.
            if (releasePositionDetailBean.getAddressInfo().getLocation()!=null&&releasePositionDetailBean.getAddressInfo().getLocation().size()>1) {
                companyActivity.mAddressId=releasePositionDetailBean.getAddressInfo().getId();
                companyActivity.showMap(true);
                companyActivity.mAddressName = releasePositionDetailBean.getAddressInfo().getName();
                companyActivity.mLat = releasePositionDetailBean.getAddressInfo().getLocation().get(1);
                companyActivity.mLng = releasePositionDetailBean.getAddressInfo().getLocation().get(0);
                companyActivity.mLatLng = new LatLng(companyActivity.mLat, companyActivity.mLng);
                // Zoom 14 centres the camera on the job address.
                companyActivity.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(companyActivity.mLatLng, 14));
                companyActivity.mMarker = companyActivity.mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc)).position(companyActivity.mLatLng).snippet(companyActivity.mAddressName));
                // The map's centre point is moved to a fixed dp offset (167.5, 90) so the marker
                // sits where the layout expects it.
                companyActivity.mAMap.setPointToCenter(DensityUtil.dp2px(companyActivity.getContext(),167.5f),DensityUtil.dp2px(companyActivity.getContext(),90));
                // The info window shows the address name, so it is opened only when there is a
                // name to show.
                if (!TextUtils.isEmpty(companyActivity.mAddressName)) {
                    companyActivity.mMarker.showInfoWindow();
                }
            }
        }
        companyActivity.binding.positionWorkAddress.edtInfoValue.setText(releasePositionDetailBean.getAddress());

        companyActivity.binding.positionContact.edtInfoValue.setText(releasePositionDetailBean.getContact_name());
        companyActivity.binding.positionPhone1.edtInfoValue.setText(releasePositionDetailBean.getContact_mobile());
        companyActivity.binding.positionPhone2.edtInfoValue.setText(releasePositionDetailBean.getContact_phone());

        companyActivity.mFreshGraduateCode = String.valueOf(releasePositionDetailBean.getFresh_graduate());
        // getSelectIndex maps the stored code to a list entry; the code must match one of
        // mFreshGraduateBeans.
        companyActivity.binding.graduate.tvInfoValue.setText(companyActivity.mFreshGraduateBeans.get(companyActivity.getSelectIndex(companyActivity.mFreshGraduateCode, companyActivity.mFreshGraduateBeans)).getValue());

        companyActivity.mWelfareIds=releasePositionDetailBean.getWelfare();
        companyActivity.mWelfares=SystemConst.getWelfare(releasePositionDetailBean.getWelfare_value());
        // An empty welfare id string shows the placeholder text instead of an empty label list.
        if(TextUtils.isEmpty(companyActivity.mWelfareIds)){
            companyActivity.binding.positionWelfare.tvWelfareValue.setVisibility(View.VISIBLE);
            companyActivity.binding.positionWelfare.lvWelfare.setVisibility(View.GONE);
        }else{
            companyActivity.binding.positionWelfare.lvWelfare.setLabels(companyActivity.mWelfares, (label, position, data) -> ((CodeValueBean) data).getValue());
            companyActivity.binding.positionWelfare.tvWelfareValue.setVisibility(View.GONE);
            companyActivity.binding.positionWelfare.lvWelfare.setVisibility(View.VISIBLE);
        }

        companyActivity.binding.email.edtInfoValue.setText(releasePositionDetailBean.getContact_email());
        companyActivity.binding.qq.edtInfoValue.setText(releasePositionDetailBean.getQq());

        companyActivity.mPrivacyCode= String.valueOf(releasePositionDetailBean.getIs_privacy());
        companyActivity.setPositionContractVisibleOrInvisible(companyActivity.mPrivacyCode);
        // Privacy code "0" shows the tip about contact details being open.
        if(companyActivity.mPrivacyCode.equals("0")){
            companyActivity.binding.tvContractOpenTips.setVisibility(View.VISIBLE);
        }else{
            companyActivity.binding.tvContractOpenTips.setVisibility(View.GONE);
        }
        // Refresh settings are applied only when the refresh row is visible, which company info
        // decides first.
        if (companyActivity.binding.llJobRefresh.getVisibility() == View.VISIBLE) {
            companyActivity.setRefreshCronText(releasePositionDetailBean.getRefresh_cron());
            companyActivity.setIsRefreshCron(releasePositionDetailBean.getIs_refresh_cron());
        }
        // The subsite check runs last, after mRegionId has been set from the job.
        if (!TextUtils.isEmpty(companyActivity.mRegionId)) {
            companyActivity.mViewModel.getCompanySubsite();
        }
    }
}
