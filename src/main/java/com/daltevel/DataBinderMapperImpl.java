/*
 * Turns a layout resource id plus an inflated root view into the matching data binding object for
 * this app's 56 layouts, and answers the reverse lookups that the androidx data binding runtime
 * asks of a mapper. getDataBinder first translates the resource id into a dense local number
 * through layoutIds. It then requires the root view's tag, sends the number to one of two creation
 * methods by blocks of 50, and there checks the tag before building the binding. getLayoutId goes
 * the other way, from a tag string back to a resource id, through InnerLayoutIdLookup. The three
 * tables and the two switches must list the same layouts under matching numbers and tags.
 */
package com.daltevel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltevel.databinding.ActivityAboutBindingImpl;
import com.daltevel.databinding.ActivityAreaBindingImpl;
import com.daltevel.databinding.ActivityBasicNaviBindingImpl;
import com.daltevel.databinding.ActivityChangeCityBindingImpl;
import com.daltevel.databinding.ActivityConstainerBindingImpl;
import com.daltevel.databinding.ActivityContentBindingImpl;
import com.daltevel.databinding.ActivityDashangBindingImpl;
import com.daltevel.databinding.ActivityFavoriteBindingImpl;
import com.daltevel.databinding.ActivityFeedbackBindingImpl;
import com.daltevel.databinding.ActivityHomeCompanyBindingImpl;
import com.daltevel.databinding.ActivityHomeCompanyFavoriteBindingImpl;
import com.daltevel.databinding.ActivityLineBindingImpl;
import com.daltevel.databinding.ActivityMainBindingImpl;
import com.daltevel.databinding.ActivityOfflineMap2BindingImpl;
import com.daltevel.databinding.ActivityOfflineMapBindingImpl;
import com.daltevel.databinding.ActivityPanoramaBindingImpl;
import com.daltevel.databinding.ActivityPanoramaListBindingImpl;
import com.daltevel.databinding.ActivityPayBindingImpl;
import com.daltevel.databinding.ActivityPrivacyBindingImpl;
import com.daltevel.databinding.ActivityRouteBindingImpl;
import com.daltevel.databinding.ActivityRouteBusBindingImpl;
import com.daltevel.databinding.ActivityScenicWebviewBindingImpl;
import com.daltevel.databinding.ActivitySearchAddressBindingImpl;
import com.daltevel.databinding.ActivitySearchBindingImpl;
import com.daltevel.databinding.ActivitySelectPoiBindingImpl;
import com.daltevel.databinding.ActivitySettingBindingImpl;
import com.daltevel.databinding.ActivityShareBindingImpl;
import com.daltevel.databinding.ActivityWebBindingImpl;
import com.daltevel.databinding.ActivityWelcomeBindingImpl;
import com.daltevel.databinding.ActivityZixunBindingImpl;
import com.daltevel.databinding.BottomMoreBindingImpl;
import com.daltevel.databinding.BottomSettingBindingImpl;
import com.daltevel.databinding.BottomSheetBusBindingImpl;
import com.daltevel.databinding.BottomSheetNavigationBindingImpl;
import com.daltevel.databinding.CpuwebfragBindingImpl;
import com.daltevel.databinding.FragmentBusBindingImpl;
import com.daltevel.databinding.FragmentCompassBindingImpl;
import com.daltevel.databinding.FragmentDirectionBindingImpl;
import com.daltevel.databinding.FragmentGpsSpeedBindingImpl;
import com.daltevel.databinding.FragmentGradienterBindingImpl;
import com.daltevel.databinding.FragmentMagneticBindingImpl;
import com.daltevel.databinding.FragmentMapBindingImpl;
import com.daltevel.databinding.FragmentMapRouteBindingImpl;
import com.daltevel.databinding.FragmentMineBindingImpl;
import com.daltevel.databinding.FragmentPoiDetailBindingImpl;
import com.daltevel.databinding.FragmentPoiSelecteBindingImpl;
import com.daltevel.databinding.FragmentRadar2BindingImpl;
import com.daltevel.databinding.FragmentRadarBindingImpl;
import com.daltevel.databinding.FragmentRouteHistoryBindingImpl;
import com.daltevel.databinding.FragmentScenicListBindingImpl;
import com.daltevel.databinding.FragmentScenicTabBindingImpl;
import com.daltevel.databinding.FragmentSearchBindingImpl;
import com.daltevel.databinding.FragmentToolBindingImpl;
import com.daltevel.databinding.FragmentZixunBindingImpl;
import com.daltevel.databinding.ViewHeaderBindingImpl;
import com.daltevel.databinding.ViewTopbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-instance state: every table is static and filled once when the class or its nested
 * holders load, so one instance can serve any number of lookups. The base-adapter mapper from
 * collectDependencies is the only other mapper this one points to.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps an R.layout resource id to a local number from 1 to 56, which is what the switch cases in
   * the two creation methods key on. SparseIntArray.get returns 0 for a missing key, so 0 is
   * reserved to mean "not a layout this mapper handles" and no entry may use it. The capacity of
   * 56 matches the number of entries put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(56);

  static {
    // Local numbers follow the alphabetical order of the layout names and must stay unique and
    // contiguous. Adding a layout means giving it a number here, a case in the right creation
    // method and a tag entry in InnerLayoutIdLookup.
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_area, 2);
    layoutIds.put(R.layout.activity_basic_navi, 3);
    layoutIds.put(R.layout.activity_change_city, 4);
    layoutIds.put(R.layout.activity_constainer, 5);
    layoutIds.put(R.layout.activity_content, 6);
    layoutIds.put(R.layout.activity_dashang, 7);
    layoutIds.put(R.layout.activity_favorite, 8);
    layoutIds.put(R.layout.activity_feedback, 9);
    layoutIds.put(R.layout.activity_home_company, 10);
    layoutIds.put(R.layout.activity_home_company_favorite, 11);
    layoutIds.put(R.layout.activity_line, 12);
    layoutIds.put(R.layout.activity_main, 13);
    // activity_offline_map gets 14 and activity_offline_map2 gets 15; the cases in
    // createBindingGroupOne use the same pairing, so swapping these numbers alone would build the
    // wrong binding class for each view.
    layoutIds.put(R.layout.activity_offline_map, 14);
    layoutIds.put(R.layout.activity_offline_map2, 15);
    layoutIds.put(R.layout.activity_panorama, 16);
    layoutIds.put(R.layout.activity_panorama_list, 17);
    layoutIds.put(R.layout.activity_pay, 18);
    layoutIds.put(R.layout.activity_privacy, 19);
    layoutIds.put(R.layout.activity_route, 20);
    layoutIds.put(R.layout.activity_route_bus, 21);
    layoutIds.put(R.layout.activity_scenic_webview, 22);
    layoutIds.put(R.layout.activity_search, 23);
    layoutIds.put(R.layout.activity_search_address, 24);
    layoutIds.put(R.layout.activity_select_poi, 25);
    layoutIds.put(R.layout.activity_setting, 26);
    layoutIds.put(R.layout.activity_share, 27);
    layoutIds.put(R.layout.activity_web, 28);
    layoutIds.put(R.layout.activity_welcome, 29);
    layoutIds.put(R.layout.activity_zixun, 30);
    layoutIds.put(R.layout.bottom_more, 31);
    layoutIds.put(R.layout.bottom_setting, 32);
    layoutIds.put(R.layout.bottom_sheet_bus, 33);
    layoutIds.put(R.layout.bottom_sheet_navigation, 34);
    layoutIds.put(R.layout.cpuwebfrag, 35);
    layoutIds.put(R.layout.fragment_bus, 36);
    layoutIds.put(R.layout.fragment_compass, 37);
    layoutIds.put(R.layout.fragment_direction, 38);
    layoutIds.put(R.layout.fragment_gps_speed, 39);
    layoutIds.put(R.layout.fragment_gradienter, 40);
    layoutIds.put(R.layout.fragment_magnetic, 41);
    layoutIds.put(R.layout.fragment_map, 42);
    layoutIds.put(R.layout.fragment_map_route, 43);
    layoutIds.put(R.layout.fragment_mine, 44);
    layoutIds.put(R.layout.fragment_poi_detail, 45);
    layoutIds.put(R.layout.fragment_poi_selecte, 46);
    // fragment_radar is 47 and fragment_radar2 is 48, matched by the cases of the same numbers
    // below.
    layoutIds.put(R.layout.fragment_radar, 47);
    layoutIds.put(R.layout.fragment_radar2, 48);
    layoutIds.put(R.layout.fragment_route_history, 49);
    layoutIds.put(R.layout.fragment_scenic_list, 50);
    layoutIds.put(R.layout.fragment_scenic_tab, 51);
    layoutIds.put(R.layout.fragment_search, 52);
    layoutIds.put(R.layout.fragment_tool, 53);
    // Entries 51 to 56 fall into the second block of 50 and are built by createBindingGroupTwo
    // rather than createBindingGroupOne.
    layoutIds.put(R.layout.fragment_zixun, 54);
    layoutIds.put(R.layout.view_header, 55);
    layoutIds.put(R.layout.view_topbar, 56);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts the view only when its tag
   * equals "layout/<name>_0" for that layout; any other tag, including a non-String object, fails
   * String.equals and throws IllegalArgumentException naming the layout and the tag received. The
   * caller has already rejected a null tag.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: R.layout.activity_about maps to 1 in layoutIds, (1 - 1) / 50 = 0 routes it here,
      // and a root tagged "layout/activity_about_0" yields an ActivityAboutBindingImpl.
      case  1: {
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // The tag is included in the message so a mismatch between an inflated view and the layout
        // id it was bound under can be seen from the exception alone.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_area_0".equals(tag)) {
          return new ActivityAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_area is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_basic_navi_0".equals(tag)) {
          return new ActivityBasicNaviBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basic_navi is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_change_city_0".equals(tag)) {
          return new ActivityChangeCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_city is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_constainer_0".equals(tag)) {
          return new ActivityConstainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_constainer is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_content_0".equals(tag)) {
          return new ActivityContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_dashang_0".equals(tag)) {
          return new ActivityDashangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashang is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_favorite_0".equals(tag)) {
          return new ActivityFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_home_company_0".equals(tag)) {
          return new ActivityHomeCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_company is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_home_company_favorite_0".equals(tag)) {
          return new ActivityHomeCompanyFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_company_favorite is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_line_0".equals(tag)) {
          return new ActivityLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_line is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_offline_map_0".equals(tag)) {
          return new ActivityOfflineMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_map is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_offline_map2_0".equals(tag)) {
          return new ActivityOfflineMap2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_map2 is invalid. Received: " + tag);
      }
      // Cases 16 and 17 differ only by the "_list" suffix; the tag test is an exact match, so a
      // panorama list root passed under the panorama layout id still throws here.
      case  16: {
        if ("layout/activity_panorama_0".equals(tag)) {
          return new ActivityPanoramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_panorama is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_panorama_list_0".equals(tag)) {
          return new ActivityPanoramaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_panorama_list is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_pay_0".equals(tag)) {
          return new ActivityPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_privacy_0".equals(tag)) {
          return new ActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_route_0".equals(tag)) {
          return new ActivityRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_route is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_route_bus_0".equals(tag)) {
          return new ActivityRouteBusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_route_bus is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_scenic_webview_0".equals(tag)) {
          return new ActivityScenicWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scenic_webview is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_search_address_0".equals(tag)) {
          return new ActivitySearchAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_address is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_select_poi_0".equals(tag)) {
          return new ActivitySelectPoiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_poi is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_zixun_0".equals(tag)) {
          return new ActivityZixunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zixun is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/bottom_more_0".equals(tag)) {
          return new BottomMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_more is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/bottom_setting_0".equals(tag)) {
          return new BottomSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_setting is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/bottom_sheet_bus_0".equals(tag)) {
          return new BottomSheetBusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_bus is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/bottom_sheet_navigation_0".equals(tag)) {
          return new BottomSheetNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_navigation is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/cpuwebfrag_0".equals(tag)) {
          return new CpuwebfragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cpuwebfrag is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_bus_0".equals(tag)) {
          return new FragmentBusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bus is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_compass_0".equals(tag)) {
          return new FragmentCompassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_direction_0".equals(tag)) {
          return new FragmentDirectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_direction is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/fragment_gps_speed_0".equals(tag)) {
          return new FragmentGpsSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gps_speed is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_gradienter_0".equals(tag)) {
          return new FragmentGradienterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gradienter is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_magnetic_0".equals(tag)) {
          return new FragmentMagneticBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetic is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/fragment_map_route_0".equals(tag)) {
          return new FragmentMapRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_route is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_poi_detail_0".equals(tag)) {
          return new FragmentPoiDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poi_detail is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/fragment_poi_selecte_0".equals(tag)) {
          return new FragmentPoiSelecteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poi_selecte is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/fragment_radar_0".equals(tag)) {
          return new FragmentRadarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radar is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/fragment_radar2_0".equals(tag)) {
          return new FragmentRadar2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radar2 is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/fragment_route_history_0".equals(tag)) {
          return new FragmentRouteHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_history is invalid. Received: " + tag);
      }
      // Case 50 is the last one in this method: (50 - 1) / 50 = 0, while 51 gives 50 / 50 = 1 and
      // goes to createBindingGroupTwo.
      case  50: {
        if ("layout/fragment_scenic_list_0".equals(tag)) {
          return new FragmentScenicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scenic_list is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here; getDataBinder passes only 1 to 50 to this
    // method, so from that path the result is never null.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 56 with the same exact tag check and
   * IllegalArgumentException as createBindingGroupOne. It is selected when (localizedLayoutId - 1)
   * / 50 equals 1, which covers 51 through 100, though only 51 to 56 have cases.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: fragment_scenic_tab maps to 51, (51 - 1) / 50 = 1, and a root tagged
      // "layout/fragment_scenic_tab_0" yields a FragmentScenicTabBindingImpl.
      case  51: {
        if ("layout/fragment_scenic_tab_0".equals(tag)) {
          return new FragmentScenicTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scenic_tab is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_tool_0".equals(tag)) {
          return new FragmentToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_zixun_0".equals(tag)) {
          return new FragmentZixunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zixun is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/view_header_0".equals(tag)) {
          return new ViewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_header is invalid. Received: " + tag);
      }
      // 56 is the highest local number; (56 - 1) / 50 = 1 keeps it in this method.
      case  56: {
        if ("layout/view_topbar_0".equals(tag)) {
          return new ViewTopbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_topbar is invalid. Received: " + tag);
      }
    }
    // As in the first group, only a number outside 51 to 56 reaches this line, and getDataBinder
    // sends none here.
    return null;
  }

  /**
   * Returns null when the layout id is not one of the 56 known layouts, so the caller can try
   * another mapper; for a known layout it returns a new binding or throws when the tag is missing
   * or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here rather than an exception, since SparseIntArray.get
    // defaults to 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The test relies on every stored local number being at least 1.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of unrelated layouts never need one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported separately from a wrong one; only a non-null tag reaches the
        // tag comparisons in the creation methods.
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are created in groups of 50 layouts per method.
      switch((localizedLayoutId - 1) / 50) {
        // Example: local number 42 gives (42 - 1) / 50 = 0 and is built by createBindingGroupOne.
        case 0: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        // Example: local number 53 gives (53 - 1) / 50 = 1 and is built by createBindingGroupTwo.
        case 1: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, and for a quotient above 1, which none of the stored
    // numbers produce.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag scheme: a root view tag such as "layout/fragment_map_0" yields
   * R.layout.fragment_map. 0 means no match, for both a null tag and a string not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because HashMap.get would accept a null key and simply miss; returning early
    // keeps the result 0 without the lookup.
    if (tag == null) {
      return 0;
    }
    // The lookup is exact and case-sensitive, so a tag with another suffix than "_0" gives null
    // here and 0 as the result.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing. Returning layoutId directly for an unknown tag would
    // throw NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Turns a binding variable id into its name. SparseArray.get returns null for ids with no entry,
   * so every id other than 0 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the other mappers this one relies on; here it is only the base-adapter mapper from the
   * androidx data binding library, with a new instance built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the variable-name table, so the table is built when this class is first
   * used, separately from InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all"; it is the only variable id this table knows.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Nested holder for the tag-to-layout table used only by getLayoutId, loaded on first use of
   * that lookup. Its 56 keys must match, one for one, the tag strings compared in the two creation
   * methods, or a view that getDataBinder accepts would map back to 0 here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key is the layout name framed as "layout/<name>_0", the same string that the case for
      // that layout compares against the view's tag.
      sKeys.put("layout/activity_about_0", com.daltevel.R.layout.activity_about);
      sKeys.put("layout/activity_area_0", com.daltevel.R.layout.activity_area);
      sKeys.put("layout/activity_basic_navi_0", com.daltevel.R.layout.activity_basic_navi);
      sKeys.put("layout/activity_change_city_0", com.daltevel.R.layout.activity_change_city);
      sKeys.put("layout/activity_constainer_0", com.daltevel.R.layout.activity_constainer);
      sKeys.put("layout/activity_content_0", com.daltevel.R.layout.activity_content);
      sKeys.put("layout/activity_dashang_0", com.daltevel.R.layout.activity_dashang);
      sKeys.put("layout/activity_favorite_0", com.daltevel.R.layout.activity_favorite);
      sKeys.put("layout/activity_feedback_0", com.daltevel.R.layout.activity_feedback);
      sKeys.put("layout/activity_home_company_0", com.daltevel.R.layout.activity_home_company);
      sKeys.put("layout/activity_home_company_favorite_0", com.daltevel.R.layout.activity_home_company_favorite);
      sKeys.put("layout/activity_line_0", com.daltevel.R.layout.activity_line);
      sKeys.put("layout/activity_main_0", com.daltevel.R.layout.activity_main);
      sKeys.put("layout/activity_offline_map_0", com.daltevel.R.layout.activity_offline_map);
      // The key ends in "2_0", not "_0", which keeps it apart from the activity_offline_map entry
      // above.
      sKeys.put("layout/activity_offline_map2_0", com.daltevel.R.layout.activity_offline_map2);
      sKeys.put("layout/activity_panorama_0", com.daltevel.R.layout.activity_panorama);
      sKeys.put("layout/activity_panorama_list_0", com.daltevel.R.layout.activity_panorama_list);
      sKeys.put("layout/activity_pay_0", com.daltevel.R.layout.activity_pay);
      sKeys.put("layout/activity_privacy_0", com.daltevel.R.layout.activity_privacy);
      sKeys.put("layout/activity_route_0", com.daltevel.R.layout.activity_route);
      sKeys.put("layout/activity_route_bus_0", com.daltevel.R.layout.activity_route_bus);
      sKeys.put("layout/activity_scenic_webview_0", com.daltevel.R.layout.activity_scenic_webview);
      sKeys.put("layout/activity_search_0", com.daltevel.R.layout.activity_search);
      sKeys.put("layout/activity_search_address_0", com.daltevel.R.layout.activity_search_address);
      sKeys.put("layout/activity_select_poi_0", com.daltevel.R.layout.activity_select_poi);
      sKeys.put("layout/activity_setting_0", com.daltevel.R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", com.daltevel.R.layout.activity_share);
      sKeys.put("layout/activity_web_0", com.daltevel.R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", com.daltevel.R.layout.activity_welcome);
      sKeys.put("layout/activity_zixun_0", com.daltevel.R.layout.activity_zixun);
      sKeys.put("layout/bottom_more_0", com.daltevel.R.layout.bottom_more);
      sKeys.put("layout/bottom_setting_0", com.daltevel.R.layout.bottom_setting);
      sKeys.put("layout/bottom_sheet_bus_0", com.daltevel.R.layout.bottom_sheet_bus);
      sKeys.put("layout/bottom_sheet_navigation_0", com.daltevel.R.layout.bottom_sheet_navigation);
      sKeys.put("layout/cpuwebfrag_0", com.daltevel.R.layout.cpuwebfrag);
      sKeys.put("layout/fragment_bus_0", com.daltevel.R.layout.fragment_bus);
      sKeys.put("layout/fragment_compass_0", com.daltevel.R.layout.fragment_compass);
      sKeys.put("layout/fragment_direction_0", com.daltevel.R.layout.fragment_direction);
      sKeys.put("layout/fragment_gps_speed_0", com.daltevel.R.layout.fragment_gps_speed);
      sKeys.put("layout/fragment_gradienter_0", com.daltevel.R.layout.fragment_gradienter);
      sKeys.put("layout/fragment_magnetic_0", com.daltevel.R.layout.fragment_magnetic);
      sKeys.put("layout/fragment_map_0", com.daltevel.R.layout.fragment_map);
      sKeys.put("layout/fragment_map_route_0", com.daltevel.R.layout.fragment_map_route);
      sKeys.put("layout/fragment_mine_0", com.daltevel.R.layout.fragment_mine);
      sKeys.put("layout/fragment_poi_detail_0", com.daltevel.R.layout.fragment_poi_detail);
      sKeys.put("layout/fragment_poi_selecte_0", com.daltevel.R.layout.fragment_poi_selecte);
      sKeys.put("layout/fragment_radar_0", com.daltevel.R.layout.fragment_radar);
      sKeys.put("layout/fragment_radar2_0", com.daltevel.R.layout.fragment_radar2);
      sKeys.put("layout/fragment_route_history_0", com.daltevel.R.layout.fragment_route_history);
      sKeys.put("layout/fragment_scenic_list_0", com.daltevel.R.layout.fragment_scenic_list);
      sKeys.put("layout/fragment_scenic_tab_0", com.daltevel.R.layout.fragment_scenic_tab);
      sKeys.put("layout/fragment_search_0", com.daltevel.R.layout.fragment_search);
      sKeys.put("layout/fragment_tool_0", com.daltevel.R.layout.fragment_tool);
      sKeys.put("layout/fragment_zixun_0", com.daltevel.R.layout.fragment_zixun);
      sKeys.put("layout/view_header_0", com.daltevel.R.layout.view_header);
      // The last of the 56 entries; the map's initial capacity was chosen to match this count.
      sKeys.put("layout/view_topbar_0", com.daltevel.R.layout.view_topbar);
    }
  }
}
