/*
 * Maps this package's layout resource ids to the data binding classes that serve them, as a
 * DataBinderMapper for the androidx data binding library. A call to getDataBinder first turns the
 * resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's
 * tag against the one string expected for that layout, and only then builds the matching binding
 * class. getLayoutId works in the other direction, from a tag string back to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a bound-variable id into its name through
 * InnerBrLookup. The three tables are static and filled once when their classes are initialized,
 * so instances carry no state of their own. collectDependencies adds three more mappers from other
 * packages.
 */
package com.garlador.productcenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.databinding.ActivityAboutUsBindingImpl;
import com.garlador.productcenter.databinding.ActivityAccountSecurityBindingImpl;
import com.garlador.productcenter.databinding.ActivityCaseDetailsBindingImpl;
import com.garlador.productcenter.databinding.ActivityChangePasswordBindingImpl;
import com.garlador.productcenter.databinding.ActivityChangePhoneBindingImpl;
import com.garlador.productcenter.databinding.ActivityCompanyBindingImpl;
import com.garlador.productcenter.databinding.ActivityContactBindingImpl;
import com.garlador.productcenter.databinding.ActivityContactDetailsBindingImpl;
import com.garlador.productcenter.databinding.ActivityDataManageBindingImpl;
import com.garlador.productcenter.databinding.ActivityDataPdfBindingImpl;
import com.garlador.productcenter.databinding.ActivityDataProductBindingImpl;
import com.garlador.productcenter.databinding.ActivityDataProductDetailsBindingImpl;
import com.garlador.productcenter.databinding.ActivityDocumentBindingImpl;
import com.garlador.productcenter.databinding.ActivityDocumentDownBindingImpl;
import com.garlador.productcenter.databinding.ActivityEcuBindingImpl;
import com.garlador.productcenter.databinding.ActivityFaqBindingImpl;
import com.garlador.productcenter.databinding.ActivityFaqDetailsBindingImpl;
import com.garlador.productcenter.databinding.ActivityFavoriteBindingImpl;
import com.garlador.productcenter.databinding.ActivityFeedbackBindingImpl;
import com.garlador.productcenter.databinding.ActivityForgetBindingImpl;
import com.garlador.productcenter.databinding.ActivityInformationBindingImpl;
import com.garlador.productcenter.databinding.ActivityInvestorRelationsBindingImpl;
import com.garlador.productcenter.databinding.ActivityLanguageChangeBindingImpl;
import com.garlador.productcenter.databinding.ActivityLoginBindingImpl;
import com.garlador.productcenter.databinding.ActivityMainBindingImpl;
import com.garlador.productcenter.databinding.ActivityNewsDetailsBindingImpl;
import com.garlador.productcenter.databinding.ActivityProductContrastBindingImpl;
import com.garlador.productcenter.databinding.ActivityProductContrastEditBindingImpl;
import com.garlador.productcenter.databinding.ActivityProductDetailsBindingImpl;
import com.garlador.productcenter.databinding.ActivityProductModelBindingImpl;
import com.garlador.productcenter.databinding.ActivityProgramDetailsBindingImpl;
import com.garlador.productcenter.databinding.ActivityRegisterBindingImpl;
import com.garlador.productcenter.databinding.ActivitySearchBindingImpl;
import com.garlador.productcenter.databinding.ActivitySetBindingImpl;
import com.garlador.productcenter.databinding.ActivityStartBindingImpl;
import com.garlador.productcenter.databinding.ActivityVerificationBindingImpl;
import com.garlador.productcenter.databinding.ActivityWebViewBindingImpl;
import com.garlador.productcenter.databinding.FragmentCollectBindingImpl;
import com.garlador.productcenter.databinding.FragmentDataManageBindingImpl;
import com.garlador.productcenter.databinding.FragmentDocumentBindingImpl;
import com.garlador.productcenter.databinding.FragmentFrontpageBindingImpl;
import com.garlador.productcenter.databinding.FragmentProductBindingImpl;
import com.garlador.productcenter.databinding.FragmentProgramBindingImpl;
import com.garlador.productcenter.databinding.FragmentSearchAllBindingImpl;
import com.garlador.productcenter.databinding.FragmentSearchBindingImpl;
import com.garlador.productcenter.databinding.FragmentUserBindingImpl;
import com.garlador.productcenter.databinding.LayoutBrvWhiteBindingImpl;
import com.garlador.productcenter.databinding.LayoutCollectThreeBindingImpl;
import com.garlador.productcenter.databinding.LayoutDocumentOneBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each entry point here answers only for the 49 layouts in its tables. For any other layout id,
 * getDataBinder returns null and getLayoutId returns 0 rather than failing, which leaves the
 * layout to whatever other mapper the caller consults.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 49 with no gaps and are used only as switch labels in getDataBinder.
   * None may be 0, because 0 is what INTERNAL_LAYOUT_ID_LOOKUP returns for a layout it does not
   * hold, and getDataBinder reads a result of 0 or less as "not mine".
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 2;

  private static final int LAYOUT_ACTIVITYCASEDETAILS = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 5;

  private static final int LAYOUT_ACTIVITYCOMPANY = 6;

  private static final int LAYOUT_ACTIVITYCONTACT = 7;

  private static final int LAYOUT_ACTIVITYCONTACTDETAILS = 8;

  private static final int LAYOUT_ACTIVITYDATAMANAGE = 9;

  private static final int LAYOUT_ACTIVITYDATAPDF = 10;

  private static final int LAYOUT_ACTIVITYDATAPRODUCT = 11;

  private static final int LAYOUT_ACTIVITYDATAPRODUCTDETAILS = 12;

  private static final int LAYOUT_ACTIVITYDOCUMENT = 13;

  private static final int LAYOUT_ACTIVITYDOCUMENTDOWN = 14;

  private static final int LAYOUT_ACTIVITYECU = 15;

  private static final int LAYOUT_ACTIVITYFAQ = 16;

  private static final int LAYOUT_ACTIVITYFAQDETAILS = 17;

  private static final int LAYOUT_ACTIVITYFAVORITE = 18;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 19;

  private static final int LAYOUT_ACTIVITYFORGET = 20;

  private static final int LAYOUT_ACTIVITYINFORMATION = 21;

  private static final int LAYOUT_ACTIVITYINVESTORRELATIONS = 22;

  private static final int LAYOUT_ACTIVITYLANGUAGECHANGE = 23;

  private static final int LAYOUT_ACTIVITYLOGIN = 24;

  /**
   * Local ids follow the alphabetical order of the layout names, which is also the order of the
   * switch cases and of both static tables. A new layout needs a new constant, a lookup entry, a
   * switch case and an InnerLayoutIdLookup entry, all in step.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 25;

  private static final int LAYOUT_ACTIVITYNEWSDETAILS = 26;

  private static final int LAYOUT_ACTIVITYPRODUCTCONTRAST = 27;

  private static final int LAYOUT_ACTIVITYPRODUCTCONTRASTEDIT = 28;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAILS = 29;

  private static final int LAYOUT_ACTIVITYPRODUCTMODEL = 30;

  private static final int LAYOUT_ACTIVITYPROGRAMDETAILS = 31;

  private static final int LAYOUT_ACTIVITYREGISTER = 32;

  private static final int LAYOUT_ACTIVITYSEARCH = 33;

  private static final int LAYOUT_ACTIVITYSET = 34;

  private static final int LAYOUT_ACTIVITYSTART = 35;

  private static final int LAYOUT_ACTIVITYVERIFICATION = 36;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 37;

  /**
   * Fragment layouts continue the same number sequence after the activity layouts, so a local id
   * says nothing about whether a layout belongs to an activity or a fragment.
   */
  private static final int LAYOUT_FRAGMENTCOLLECT = 38;

  private static final int LAYOUT_FRAGMENTDATAMANAGE = 39;

  private static final int LAYOUT_FRAGMENTDOCUMENT = 40;

  private static final int LAYOUT_FRAGMENTFRONTPAGE = 41;

  private static final int LAYOUT_FRAGMENTPRODUCT = 42;

  private static final int LAYOUT_FRAGMENTPROGRAM = 43;

  private static final int LAYOUT_FRAGMENTSEARCH = 44;

  private static final int LAYOUT_FRAGMENTSEARCHALL = 45;

  private static final int LAYOUT_FRAGMENTUSER = 46;

  /**
   * The last three constants cover reusable layout_ layouts; they are handled the same way as the
   * activity and fragment entries.
   */
  private static final int LAYOUT_LAYOUTBRVWHITE = 47;

  private static final int LAYOUT_LAYOUTCOLLECTTHREE = 48;

  /**
   * 49 is the highest local id and also the count of layouts. It matches the initial capacity
   * given to both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys, so those tables do not
   * need to grow while the static blocks fill them.
   */
  private static final int LAYOUT_LAYOUTDOCUMENTONE = 49;

  /**
   * Keys are the app's R.layout resource ids and values are the local ids above.
   * SparseIntArray.get returns 0 for a missing key, which is how getDataBinder recognises a layout
   * that does not belong to this package.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Filled in the class's static initializer, so the table is complete before any instance
    // method can read it. Each resource id appears exactly once, so no put overwrites an earlier
    // one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_case_details, LAYOUT_ACTIVITYCASEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company, LAYOUT_ACTIVITYCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_details, LAYOUT_ACTIVITYCONTACTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_manage, LAYOUT_ACTIVITYDATAMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_pdf, LAYOUT_ACTIVITYDATAPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_product, LAYOUT_ACTIVITYDATAPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_product_details, LAYOUT_ACTIVITYDATAPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document, LAYOUT_ACTIVITYDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_down, LAYOUT_ACTIVITYDOCUMENTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ecu, LAYOUT_ACTIVITYECU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq_details, LAYOUT_ACTIVITYFAQDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget, LAYOUT_ACTIVITYFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information, LAYOUT_ACTIVITYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_investor_relations, LAYOUT_ACTIVITYINVESTORRELATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_change, LAYOUT_ACTIVITYLANGUAGECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_details, LAYOUT_ACTIVITYNEWSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_contrast, LAYOUT_ACTIVITYPRODUCTCONTRAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_contrast_edit, LAYOUT_ACTIVITYPRODUCTCONTRASTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_details, LAYOUT_ACTIVITYPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_model, LAYOUT_ACTIVITYPRODUCTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_program_details, LAYOUT_ACTIVITYPROGRAMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification, LAYOUT_ACTIVITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // The fragment layouts start here; their resource ids are added the same way and map to local
    // ids 38 to 46.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect, LAYOUT_FRAGMENTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_manage, LAYOUT_FRAGMENTDATAMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document, LAYOUT_FRAGMENTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_frontpage, LAYOUT_FRAGMENTFRONTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product, LAYOUT_FRAGMENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program, LAYOUT_FRAGMENTPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_all, LAYOUT_FRAGMENTSEARCHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    // These last three entries give local ids 47, 48 and 49; after this line the table holds all
    // 49 layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_brv_white, LAYOUT_LAYOUTBRVWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collect_three, LAYOUT_LAYOUTCOLLECTTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_document_one, LAYOUT_LAYOUTDOCUMENTONE);
  }

  /**
   * Builds a fresh list on every call, so callers may keep or change it without affecting later
   * calls. Each mapper in it is a new instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below. The order of the adds is the order in which the
    // caller receives the mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.helper.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup.sKeys. For example, an id of 1 gives "click" and 4 gives
   * "viewModel". Any id outside 0 to 5 is not in the SparseArray, so the call returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Uses the resource id to pick a binding class, then uses the view's tag to confirm the view was
   * inflated from that layout before building the binding. For example, a call with
   * R.layout.activity_login becomes local id 24 and reaches the LAYOUT_ACTIVITYLOGIN case. There
   * the tag must equal "layout/activity_login_0", and only then is an ActivityLoginBindingImpl
   * built on the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Returns 0 when layoutId is not one of the 49 listed resource ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout that is not in the table skips the tag check entirely and falls through to return
    // null. An untagged view is therefore an error only for layouts this class claims.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch because every case needs it. It is compared with equals,
      // so it must be an equal String; an object of another type never matches.
      final Object tag = view.getTag();
      // A known layout on an untagged view is treated as a hard error with a RuntimeException, not
      // a null result, so the caller cannot mistake it for "layout not handled here".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: on an exact match with "layout/<layout name>_0" it returns
      // a new binding built from the component and the view, and on any other tag it throws
      // IllegalArgumentException carrying the tag it got. No case falls through to the next one.
      switch(localizedLayoutId) {
        // Case for local id 1. If the tag of a view from activity_about_us were
        // "layout/activity_main_0", this case would throw instead of returning a binding of the
        // wrong type.
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
          if ("layout/activity_account_security_0".equals(tag)) {
            return new ActivityAccountSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASEDETAILS: {
          if ("layout/activity_case_details_0".equals(tag)) {
            return new ActivityCaseDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_case_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONE: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new ActivityChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANY: {
          if ("layout/activity_company_0".equals(tag)) {
            return new ActivityCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTDETAILS: {
          if ("layout/activity_contact_details_0".equals(tag)) {
            return new ActivityContactDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATAMANAGE: {
          if ("layout/activity_data_manage_0".equals(tag)) {
            return new ActivityDataManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATAPDF: {
          if ("layout/activity_data_pdf_0".equals(tag)) {
            return new ActivityDataPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATAPRODUCT: {
          if ("layout/activity_data_product_0".equals(tag)) {
            return new ActivityDataProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATAPRODUCTDETAILS: {
          if ("layout/activity_data_product_details_0".equals(tag)) {
            return new ActivityDataProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENT: {
          if ("layout/activity_document_0".equals(tag)) {
            return new ActivityDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTDOWN: {
          if ("layout/activity_document_down_0".equals(tag)) {
            return new ActivityDocumentDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_down is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYECU: {
          if ("layout/activity_ecu_0".equals(tag)) {
            return new ActivityEcuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ecu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQ: {
          if ("layout/activity_faq_0".equals(tag)) {
            return new ActivityFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQDETAILS: {
          if ("layout/activity_faq_details_0".equals(tag)) {
            return new ActivityFaqDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ActivityFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGET: {
          if ("layout/activity_forget_0".equals(tag)) {
            return new ActivityForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATION: {
          if ("layout/activity_information_0".equals(tag)) {
            return new ActivityInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVESTORRELATIONS: {
          if ("layout/activity_investor_relations_0".equals(tag)) {
            return new ActivityInvestorRelationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_investor_relations is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGECHANGE: {
          if ("layout/activity_language_change_0".equals(tag)) {
            return new ActivityLanguageChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The tag string here is the same one InnerLayoutIdLookup maps to R.layout.activity_main.
        // The two must stay equal or getLayoutId and getDataBinder will disagree about this
        // layout.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSDETAILS: {
          if ("layout/activity_news_details_0".equals(tag)) {
            return new ActivityNewsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTCONTRAST: {
          if ("layout/activity_product_contrast_0".equals(tag)) {
            return new ActivityProductContrastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_contrast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTCONTRASTEDIT: {
          if ("layout/activity_product_contrast_edit_0".equals(tag)) {
            return new ActivityProductContrastEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_contrast_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAILS: {
          if ("layout/activity_product_details_0".equals(tag)) {
            return new ActivityProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTMODEL: {
          if ("layout/activity_product_model_0".equals(tag)) {
            return new ActivityProductModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROGRAMDETAILS: {
          if ("layout/activity_program_details_0".equals(tag)) {
            return new ActivityProgramDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_program_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSET: {
          if ("layout/activity_set_0".equals(tag)) {
            return new ActivitySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFICATION: {
          if ("layout/activity_verification_0".equals(tag)) {
            return new ActivityVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // From here on the cases cover fragment layouts, with the same exact-match rule and the
        // same exception on mismatch.
        case  LAYOUT_FRAGMENTCOLLECT: {
          if ("layout/fragment_collect_0".equals(tag)) {
            return new FragmentCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAMANAGE: {
          if ("layout/fragment_data_manage_0".equals(tag)) {
            return new FragmentDataManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENT: {
          if ("layout/fragment_document_0".equals(tag)) {
            return new FragmentDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRONTPAGE: {
          if ("layout/fragment_frontpage_0".equals(tag)) {
            return new FragmentFrontpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_frontpage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCT: {
          if ("layout/fragment_product_0".equals(tag)) {
            return new FragmentProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAM: {
          if ("layout/fragment_program_0".equals(tag)) {
            return new FragmentProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHALL: {
          if ("layout/fragment_search_all_0".equals(tag)) {
            return new FragmentSearchAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        // The last three cases cover the reusable layout_ layouts. They need the same tag format
        // as the activity and fragment cases.
        case  LAYOUT_LAYOUTBRVWHITE: {
          if ("layout/layout_brv_white_0".equals(tag)) {
            return new LayoutBrvWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_brv_white is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOLLECTTHREE: {
          if ("layout/layout_collect_three_0".equals(tag)) {
            return new LayoutCollectThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_collect_three is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOCUMENTONE: {
          if ("layout/layout_document_one_0".equals(tag)) {
            return new LayoutDocumentOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_document_one is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id was not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id
    // either returns a binding or throws before this line.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it takes a tag string such as
   * "layout/activity_main_0" and returns R.layout.activity_main. A null tag and any tag missing
   * from InnerLayoutIdLookup both give 0, so 0 means "unknown" to the caller.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early on null so that a null key never reaches the map lookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for a missing key. The conditional below maps that to 0 before
    // unboxing, since unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose binding spans several root views. It returns null when views is
   * null or empty. For a listed layout it reads the tag of the first view only and throws if that
   * view has no tag. In every other case it returns null, because no layout here has a case in
   * this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This return is reached both for unknown layouts and for known layouts whose first view is
    // tagged, so a null result does not tell the caller which of the two happened.
    return null;
  }

  /**
   * Table of bound-variable ids to variable names, read by convertBrIdToString. Ids 0 to 5 are
   * filled densely, and the capacity of 6 matches that count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is "_all", an entry kept beside the named variables at ids 1 to 5.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "data");
      sKeys.put(3, "model");
      sKeys.put(4, "viewModel");
      // "viewModel" and "viewmodel" differ only in case and have separate ids, 4 and 5, so a
      // lookup returns the exact spelling registered for each id.
      sKeys.put(5, "viewmodel");
    }
  }

  /**
   * Maps each tag string accepted by getDataBinder to its layout resource id, for getLayoutId.
   * Every key has the form "layout/<layout name>_0" and must match, character for character, the
   * string its switch case compares against.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 49 matches the entries below. HashMap resizes when its size passes three quarters
     * of capacity, so the table may still grow once as it fills; lookups return the same results
     * either way.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Filled in the nested class's static initializer, which runs when sKeys is first read, so
      // the table is complete by the time getLayoutId reads it.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_account_security_0", R.layout.activity_account_security);
      sKeys.put("layout/activity_case_details_0", R.layout.activity_case_details);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_change_phone_0", R.layout.activity_change_phone);
      sKeys.put("layout/activity_company_0", R.layout.activity_company);
      sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
      sKeys.put("layout/activity_contact_details_0", R.layout.activity_contact_details);
      sKeys.put("layout/activity_data_manage_0", R.layout.activity_data_manage);
      sKeys.put("layout/activity_data_pdf_0", R.layout.activity_data_pdf);
      sKeys.put("layout/activity_data_product_0", R.layout.activity_data_product);
      sKeys.put("layout/activity_data_product_details_0", R.layout.activity_data_product_details);
      sKeys.put("layout/activity_document_0", R.layout.activity_document);
      sKeys.put("layout/activity_document_down_0", R.layout.activity_document_down);
      sKeys.put("layout/activity_ecu_0", R.layout.activity_ecu);
      sKeys.put("layout/activity_faq_0", R.layout.activity_faq);
      sKeys.put("layout/activity_faq_details_0", R.layout.activity_faq_details);
      sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_forget_0", R.layout.activity_forget);
      sKeys.put("layout/activity_information_0", R.layout.activity_information);
      sKeys.put("layout/activity_investor_relations_0", R.layout.activity_investor_relations);
      sKeys.put("layout/activity_language_change_0", R.layout.activity_language_change);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_news_details_0", R.layout.activity_news_details);
      sKeys.put("layout/activity_product_contrast_0", R.layout.activity_product_contrast);
      sKeys.put("layout/activity_product_contrast_edit_0", R.layout.activity_product_contrast_edit);
      sKeys.put("layout/activity_product_details_0", R.layout.activity_product_details);
      sKeys.put("layout/activity_product_model_0", R.layout.activity_product_model);
      sKeys.put("layout/activity_program_details_0", R.layout.activity_program_details);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_set_0", R.layout.activity_set);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_verification_0", R.layout.activity_verification);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/fragment_collect_0", R.layout.fragment_collect);
      sKeys.put("layout/fragment_data_manage_0", R.layout.fragment_data_manage);
      sKeys.put("layout/fragment_document_0", R.layout.fragment_document);
      sKeys.put("layout/fragment_frontpage_0", R.layout.fragment_frontpage);
      sKeys.put("layout/fragment_product_0", R.layout.fragment_product);
      sKeys.put("layout/fragment_program_0", R.layout.fragment_program);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_all_0", R.layout.fragment_search_all);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/layout_brv_white_0", R.layout.layout_brv_white);
      sKeys.put("layout/layout_collect_three_0", R.layout.layout_collect_three);
      // This is the 49th entry, the same count as INTERNAL_LAYOUT_ID_LOOKUP, so every layout known
      // to getDataBinder can also be found from its tag.
      sKeys.put("layout/layout_document_one_0", R.layout.layout_document_one);
    }
  }
}
