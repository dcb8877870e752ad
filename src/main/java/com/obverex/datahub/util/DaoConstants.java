package com.obverex.datahub.util;

/**
 * @ClassName DaoConstants
 * @Description 配置表对应Dao名称
 */
public class DaoConstants {

	/** 证券主体表Dao */
    public static final String SECURITY_SUBJECT_DAO = "SecuritySubjectDao";

    /** 证券主体属性表Dao */
    public static final String SECURITY_SUBJECT_ATTR_DAO = "SecuritySubjectAttrDao";
    
    /** 证券基本要素 */
    public static final String SECURITIES_DAO = "SecuritiesDao";
    
    /** 现金管理信息 */
    public static final String ISSUEPARAMS_DAO = "IssueparamsDao";
    
    /** 拍卖信息 */
    public static final String CASHAUCTIONPARAMS_DAO = "CashauctionparamsDao";
    /** 拍卖详细信息 */
    public static final String CASHAUCTIONPARAMSTYPES_DAO = "CashauctionparamsTypesDao";
    
    /** 证券变更状态 */
    public static final String SECURITIESSTATUS_DAO = "SecuritiesStatusDao";
    
    /** 不交易数据 */
    public static final String NONTRADINGINFO_DAO = "NonTradingInfoDao";
    /** 权益发行参数 */
    public static final String RIGHTSISSUEPARAMS_DAO = "RightsIssueparamsDao";

    /** 无效的广播信息 */
    public static final String BROADCASTINFORBASE_DAO = "BroadcastInforBaseDao";
    
    /** 产品信息 */
    public static final String PRODUCTINFO_DAO="ProductInfoDao";
    
    /** 国债利息 */
    public static final String NATIONALDEBTINTEREST_DAO="NationalDebtInterestDao";

    /** 数据标准券折算率 */
    public static final String STANDARDTICKETDISCOUNTRATE_DAO = "StandardTicketDiscountRateDao";
    /** 证券化基础信息 */
    public static final String SECURITISISSUEINFO_DAO="SecuritisIssueInfoDao";
    /** 证券化权利项信息 */
    public static final String SECURITYRIGHT_DAO="SecurityRightDao";
    /** 证券化付息信息 */
    public static final String SUBSCRIBEQUOTAINFO_DAO="SubscribeQuotaInfoDao";

}
