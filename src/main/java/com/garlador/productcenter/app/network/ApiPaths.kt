package com.garlador.productcenter.app.network

/**
 * The JSON API's request paths, relative to ApiConfig's base URL: one constant per call, named after
 * the ApiService / ProductApiServer method (or the view model's inline RxHttp call) that sends it.
 * Where the code names no path, the request code set beside the call is the path. The server
 * stand-in (stubs/server) reads this list too.
 */
object ApiPaths {
    // account
    const val SEND_CODE = "sendCode"
    const val LOGIN = "login"
    const val CODE_LOGIN = "codelogin"
    const val REGISTER = "reg"
    const val FORGET_PASSWORD = "forget"
    const val CHANGE_PASSWORD = "changePassword"
    const val UPDATE_EMAIL = "updateEmail"
    const val LOGOUT = "logout"
    const val UPLOAD_IMAGE = "uploadImage"
    const val USER_UPDATE = "userUpdate"
    const val FETCH_USER_INFO = "getUserinfo"
    const val FETCH_APP_INFO = "getAppInfo"

    // home, search, catalogue
    const val INDEX = "index"
    const val SEARCH = "searchList"
    const val GET_PRODUCT_LIST = "iphoneProductsList"
    const val GET_PRODUCT_INFO = "productsInfo"
    const val GET_PRODUCT_CONTRAST = "canshuduibi"

    // data centre
    const val GET_PRODUCT_DATA_LIST = "catList"
    const val GET_PRODUCT_DOWN = "productDown"
    const val PRODUCTS_LIST = "productsList"
    const val DOWNLOAD_LIST = "downloadList"
    const val OFF_DOWNLOAD_LIST = "offdownloadList"
    const val TUZHI_LIST = "tuzhiList"
    const val CATALOGUE_LIST = "catalogueList"
    const val GET_TOOL_LIST = "toolList"

    // favourites
    const val PRODUCT_GEM_ADD = "productGemAdd"
    const val PRODUCT_GEM_DEL = "productGemDel"
    const val PRODUCT_GEM_LIST = "productGemList"
    const val SCHEME_GEM_ADD = "schemeGemAdd"
    const val SCHEME_GEM_DEL = "schemeGemDel"
    const val SCHEME_GEM_LIST = "schemeGemList"
    const val PROJECT_GEM_ADD = "projectGemAdd"
    const val PROJECT_GEM_DEL = "projectGemDel"
    const val PROJECT_GEM_LIST = "projectGemList"

    // schemes, cases, news, FAQ, fault codes, contacts
    const val GET_SCHEME = "schemeClass"
    const val GET_SCHEME_LIST = "schemeList"
    const val GET_SCHEME_INFO = "schemeInfo"
    const val CASE_LIST = "projectList"
    const val PROJECT_INFO = "projectInfo"
    const val GET_NEWS_LIST = "newsList"
    const val GET_FAQ_LIST = "faqList"
    const val GET_ECU_LIST = "ecuList"
    const val GET_CONTACT_US_LIST = "contactList"
    const val BS_USER_LIST = "bsUserList"

    // comments
    const val GET_COMMENT_LIST = "commentList"
    const val ADD_COMMENT = "commentAdd"
    const val ADD_COMMENT_REPLY = "commentReplyAdd"
    const val LIKE_COMMENT = "commentLike"
    const val UNLIKE_COMMENT = "commentUnlike"
    const val LIKE_COMMENT_REPLY = "commentReplyLike"
    const val UNLIKE_COMMENT_REPLY = "commentReplyUnlike"

    // feedback
    const val FEEDBACK_UPLOAD = "productscollectUpload"
    const val ADD_FEEDBACK = "productscollectAdd"
    const val GET_FEEDBACK_HISTORY = "productscollectList"
}
