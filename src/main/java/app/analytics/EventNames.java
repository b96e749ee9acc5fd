/*
 * Holds the string constants used as event names for the Sensors analytics calls in EventTracker,
 * plus two keys that SensorsTracker.initSdk registers as super properties. Each value is the exact
 * text the SDK records. Renaming a field is harmless, but editing a quoted value changes the name
 * under which later data is stored. The class has no behaviour: callers read the fields directly,
 * and blank lines group the names by screen or feature.
 */
package app.analytics;

/**
 * 自定义事件名常量
 */
public class EventNames {

    /**
     * Despite the class name, platform and childType serve as property keys rather than event
     * names. initSdk puts them into the JSON it registers with registerSuperProperties, with the
     * values "Android" and "mjhl", so they are attached to every later event.
     */
    public static final String platform = "platform";
    public static final String childType = "childtype";
    /**
     * currentCity uses the same lower-case, underscore style as the two keys above, while the
     * event names that follow are PascalCase.
     */
    public static final String currentCity = "current_city";
    public static final String mainPage = "MainPage";
    public static final String sharePage = "SharePage";
    public static final String clickAdvItem = "ClickAdvItem";
    public static final String clickMessageList = "ClickMessageList";
    /**
     * trackMessageList sends clickMessageList with position_from, and trackMessageDetailButton
     * sends clickMessageDetailButton with position_from and button_name.
     */
    public static final String clickMessageDetailButton = "ClickMessageDetailButton";
    /**
     * trackGetCoupon sends getCoupon and trackUseCoupon sends clickUseCoupon. The recorded text of
     * getCoupon starts with a lower-case letter while its neighbours do not, so match the quoted
     * value, not the field style, when looking up data.
     */
    public static final String getCoupon = "getCoupon";
    public static final String clickUseCoupon = "ClickUseCoupon";

    /**
     * Click and Scan names are separate events from the Page names, so a screen view and an action
     * on that screen each need their own constant.
     */
    public static final String clickXitieCourse = "ClickXitieCouse";
    public static final String clickAskCommit = "ClickAskCommit";
    public static final String scanAskHuatiDetail = "ScanAskHuatiDetail";
    public static final String scanAskRecommendDetail = "ScanAskRecommendDetail";

    public static final String huatiListPage = "HuatiListPage";
    public static final String huatiDetailPage = "HuatiDetailPage";

    /**
     * The Xitie block covers list, set, make, template, preview, cut, music, move, opinion,
     * info-edit, batch-upload, share and pay screens. Each value is recorded exactly as written
     * inside the quotes.
     */
    public static final String xitieListPage = "XitieListPage";
    public static final String xitieSetPage = "XitieSetPage";
    public static final String makeXitiePage = "MakeXitiePage";
    public static final String xitieTmplPage = "XitieTmplPage";
    public static final String clickXitie = "ClickXitie";
    public static final String xitiePreviewPage = "XitiePreveiwPage";
    public static final String xitieCutPage = "XitieCutPage";
    public static final String xitieMusicPage = "XitieMusicPage";
    public static final String xitieMovePage = "XitieMovePage";
    public static final String xitieOpinionPage = "XitieOpinionPage";
    public static final String xitieInfoEditPage = "XitieInfoEditPage";
    public static final String xitieBatchUpPage = "XitieBatchUpPage";
    public static final String xitieSharePage = "XitieSharePage";
    public static final String xitiePayPage = "XitiePayPage";

    public static final String weddingServicePage = "WeddingServicePage";
    public static final String baikeMainPage = "BaikeMainPage";
    public static final String xinrenMainPage = "XinrenMainPage";

    /**
     * Paired names such as makeVideoXitie and makeVideoXitieSuccess are two distinct events, so
     * counting attempts against outcomes needs both.
     */
    public static final String makeVideoXitie = "MakeVideoXitie";
    public static final String makeVideoXitieSuccess = "MakeVideoXitieSuccess";
    public static final String productListPage = "ProductListPage";
    public static final String productPictureListPage = "ProductPictureListPage";
    public static final String uploadVideoXitie = "UploadVideoXitie";
    public static final String modifyVideoXitie = "ModifyVideoXitie";
    public static final String xitieReplyPage = "XitieReplyPage";

    public static final String customPictureListPage = "CustomPictureListPage";
    public static final String customPictureDetailPage = "CustomPictureDetailPage";
    public static final String caseListPage = "CaseListPage";

    public static final String mainSearchPage = "MainSearchPage";
    public static final String mainSearchResultPage = "MainSearchResultPage";
    public static final String qaCommitPage = "QACommitPage";
    public static final String qaSearchPage = "QASearchPage";
    public static final String questionDetailPage = "QuestionDetailPage";
    public static final String contentTabPage = "ContentTabPage";

    /**
     * searchResult ("SearchResult") and search ("Search") further down are different strings and
     * therefore different events.
     */
    public static final String searchResult = "SearchResult";
    public static final String weddingDetailPage = "WeddingDetailPage";
    public static final String weddingBookAction = "WeddingBookAction";

    public static final String articleListPage = "ArticleListPage";
    public static final String clickArticleList = "ClickArticleList";
    public static final String scanArticleDetail = "ScanArticleDetail";
    public static final String clickXinrenList = "ClickXinrenList";
    public static final String xinrenDetailPage = "XinrenDetailPage";
    public static final String scanXinrenDetail = "ScanXinrenDetail";
    public static final String articleDetailPage = "ArticleDetailPage";

    public static final String fourGreatMainPage = "FourGreatMainPage";
    public static final String fourGreatDetailPage = "FourGreatDetailPage";
    public static final String fourGreatBookAction = "FourGreatBookAction";

    public static final String clickBaikeTab = "ClickBaikeTab";
    public static final String clickBaikeMustItem = "ClickBaikeMustItem";

    public static final String mvListPage = "MVListPage";
    public static final String mvEditPage = "MVEditPage";
    public static final String mvPayPage = "MVPayPage";

    /**
     * Scan names do not share text with the matching Page names, for example ScanWeddingDetail and
     * WeddingDetailPage, so each is counted on its own.
     */
    public static final String scanXitieList = "ScanXitieList";
    public static final String scanWeddingList = "ScanWeddingList";
    public static final String scanWeddingDetail = "ScanWeddingDetail";
    public static final String scanHotelDetail = "ScanHotelDetail";
    public static final String scanXitieTmpl = "ScanXitieTmpl";

    public static final String hotelMainPage = "HotelMainPage";
    public static final String clickHotelModule = "ClickHotelModule";
    public static final String hotelHotPage = "HotelHotPage";
    public static final String filterHotelRet = "FilterHotelRet";
    public static final String hotelSchedulePage = "HotelSchedulePage";
    public static final String hotelDetailPage = "HotelDetailPage";
    public static final String clickHotelGoodness = "ClickHotelGoodness";
    public static final String preConfirmBook = "PreConfirmBook";
    public static final String bookHotel = "BookHotel";
    public static final String hotelBookAction = "HotelBookAction";

    public static final String toolMainPage = "ToolMainPage";
    /**
     * loginIn ("LoginIn") is a separate name from the login-flow names further down, such as
     * OpenLogin and LoginResult.
     */
    public static final String loginIn = "LoginIn";
    public static final String payForXitie = "PayForXitie";

    public static final String clickChannel = "ClickChannel";

    /**
     * moveXitieResult and payForXitieResult are separate event names from moveXitie and
     * payForXitie, so an action and its outcome are recorded apart.
     */
    public static final String moveXitie = "MoveXitie";
    public static final String moveXitieResult = "MoveXitieResult";
    public static final String bookWedding = "BookWedding";
    public static final String payForXitieResult = "PayForXitieResult";

    public static final String askMainPage = "AskMainPage";
    public static final String clickAsk = "ClickAsk";
    public static final String clickAskTab = "ClickAskTab";

    /**
     * These five names form the steps of the login flow: open, choose a login type, enter the
     * mobile number, request a check code, and the result.
     */
    public static final String openLogin = "OpenLogin";
    public static final String selectLoginType = "SelectLoginType";
    public static final String inputMobile = "InputMobile";
    public static final String getCheckCode = "GetCheckCode";
    public static final String loginResult = "LoginResult";

    /**
     * createXitie and createXitieSuccess, like clickShareXitie and shareXitieSuccess, split an
     * action from its success into two recorded events.
     */
    public static final String createXitie = "CreateXitie";
    public static final String clickShareXitie = "ClickShareXitie";
    public static final String shareXitieSuccess = "ShareXitieSuccess";
    public static final String createXitieSuccess = "CreateXitieSuccess";
    public static final String search = "Search";
}
