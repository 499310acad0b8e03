package com.dallelin.trade.presenter.api;

public interface QualificationPresenter {
    /**
    获取资质认证证件照图片列表
     */
    public void getCertificatesList();
    /**
     *获得公司类型
     */
    public String getCompanyType();

    /**
     * 上传证件照片 存入list
     * @param photoType  证件照类型
     * @param photoPath  证件照路径
     */
    public void submitPhoto(String photoType , String photoPath);

    /**
     * 界面刷新时，获取公司名称，设置给界面
     */
    public String getCompanyName();
    /**
     * 提交证件
     */
    public void submit();

    /**
     * 是否能提交证件
     * @param isSubmit
     */
    public void setCanSubmit(boolean isSubmit);
}
