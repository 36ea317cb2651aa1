/*
 * Turns a layoutId and an already-inflated root view into the matching binding object, and answers
 * the reverse and naming lookups a DataBinderMapper must provide. getDataBinder first converts the
 * layoutId into a dense local number from 1 to 57 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * requires the root view's tag to equal the one expected string for that layout before it
 * constructs the binding class. Local numbers are split into blocks of 50, so 1 to 50 go to
 * internalGetViewDataBinding0 and 51 to 57 go to internalGetViewDataBinding1. getLayoutId maps the
 * other way, from tag string to layoutId, and convertBrIdToString names the four bindable property
 * ids. All tables are static and filled once in static initialisers, and nothing in this class
 * writes to them afterwards.
 */
package com.dordalin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordalin.databinding.ActivityMainBindingImpl;
import com.dordalin.databinding.DialogDriverSafetyIsActiveBindingImpl;
import com.dordalin.databinding.DialogDrivingSafetyBindingImpl;
import com.dordalin.databinding.DialogFragmentGroupSelectorBindingImpl;
import com.dordalin.databinding.DialogSelectorBindingImpl;
import com.dordalin.databinding.FragmentAccountBindingImpl;
import com.dordalin.databinding.FragmentAddMemberTooltipBindingImpl;
import com.dordalin.databinding.FragmentAddPlaceTooltipBindingImpl;
import com.dordalin.databinding.FragmentAdditionalPermissionsBindingImpl;
import com.dordalin.databinding.FragmentCheckInBindingImpl;
import com.dordalin.databinding.FragmentConnectGroupWithPlacesBindingImpl;
import com.dordalin.databinding.FragmentConnectPlaceWithGroupsBindingImpl;
import com.dordalin.databinding.FragmentCreateGuestBindingImpl;
import com.dordalin.databinding.FragmentDetailDriveStatsBindingImpl;
import com.dordalin.databinding.FragmentDetalizationBindingImpl;
import com.dordalin.databinding.FragmentDevMenuBindingImpl;
import com.dordalin.databinding.FragmentDriveBindingImpl;
import com.dordalin.databinding.FragmentDriveHistoryBindingImpl;
import com.dordalin.databinding.FragmentDriveProtectionBindingImpl;
import com.dordalin.databinding.FragmentDrivingSafetyTipBindingImpl;
import com.dordalin.databinding.FragmentEmergencyContactsBindingImpl;
import com.dordalin.databinding.FragmentEnterCodeBindingImpl;
import com.dordalin.databinding.FragmentEnterPhoneBindingImpl;
import com.dordalin.databinding.FragmentGroupsBindingImpl;
import com.dordalin.databinding.FragmentJoinGroupBindingImpl;
import com.dordalin.databinding.FragmentJoinNewMemberBindingImpl;
import com.dordalin.databinding.FragmentLocationAlertBindingImpl;
import com.dordalin.databinding.FragmentLocationPermissionBindingImpl;
import com.dordalin.databinding.FragmentLoginBindingImpl;
import com.dordalin.databinding.FragmentManageGroupBindingImpl;
import com.dordalin.databinding.FragmentManagePlaceBindingImpl;
import com.dordalin.databinding.FragmentMapBindingImpl;
import com.dordalin.databinding.FragmentPaywall2BindingImpl;
import com.dordalin.databinding.FragmentPaywallBindingImpl;
import com.dordalin.databinding.FragmentPaywallBindingW600dpImpl;
import com.dordalin.databinding.FragmentPermissionsBindingImpl;
import com.dordalin.databinding.FragmentPlaceBindingImpl;
import com.dordalin.databinding.FragmentPlaceLocationBindingImpl;
import com.dordalin.databinding.FragmentPlaceViewBindingImpl;
import com.dordalin.databinding.FragmentPlacesBindingImpl;
import com.dordalin.databinding.FragmentProfileBindingImpl;
import com.dordalin.databinding.FragmentSettingsBindingImpl;
import com.dordalin.databinding.FragmentShortDriveStatsBindingImpl;
import com.dordalin.databinding.FragmentSosTimerBindingImpl;
import com.dordalin.databinding.HolderBottomSheetSettingItemBindingImpl;
import com.dordalin.databinding.HolderDateItemBindingImpl;
import com.dordalin.databinding.HolderDriveDetailedResultBindingImpl;
import com.dordalin.databinding.HolderDrivingItemBindingImpl;
import com.dordalin.databinding.HolderDrivingStatsItemBindingImpl;
import com.dordalin.databinding.HolderLogoutItemBindingImpl;
import com.dordalin.databinding.HolderNearbyPlaceBindingImpl;
import com.dordalin.databinding.HolderPathItemBindingImpl;
import com.dordalin.databinding.HolderRoutesLoadStateBindingImpl;
import com.dordalin.databinding.HolderSosSignalBindingImpl;
import com.dordalin.databinding.HolderStopItemBindingImpl;
import com.dordalin.databinding.HolderUserInGroupItemBindingImpl;
import com.dordalin.databinding.LayoutIconTitleBindingImpl;
import com.dordalin.databinding.LayoutMapInfoOverSpeedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, since every lookup goes through static tables. Any instance therefore
 * behaves like any other, and the public methods can be called in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run without gaps to 57 in the order the layouts are listed. 0 is
   * left free because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
   * an unknown layout. Keep the sequence dense: the value minus one, divided by 50, picks the
   * dispatch method.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DIALOGDRIVERSAFETYISACTIVE = 2;

  private static final int LAYOUT_DIALOGDRIVINGSAFETY = 3;

  private static final int LAYOUT_DIALOGFRAGMENTGROUPSELECTOR = 4;

  private static final int LAYOUT_DIALOGSELECTOR = 5;

  private static final int LAYOUT_FRAGMENTACCOUNT = 6;

  private static final int LAYOUT_FRAGMENTADDMEMBERTOOLTIP = 7;

  private static final int LAYOUT_FRAGMENTADDPLACETOOLTIP = 8;

  private static final int LAYOUT_FRAGMENTADDITIONALPERMISSIONS = 9;

  private static final int LAYOUT_FRAGMENTCHECKIN = 10;

  private static final int LAYOUT_FRAGMENTCONNECTGROUPWITHPLACES = 11;

  private static final int LAYOUT_FRAGMENTCONNECTPLACEWITHGROUPS = 12;

  private static final int LAYOUT_FRAGMENTCREATEGUEST = 13;

  private static final int LAYOUT_FRAGMENTDETAILDRIVESTATS = 14;

  private static final int LAYOUT_FRAGMENTDETALIZATION = 15;

  private static final int LAYOUT_FRAGMENTDEVMENU = 16;

  private static final int LAYOUT_FRAGMENTDRIVE = 17;

  private static final int LAYOUT_FRAGMENTDRIVEHISTORY = 18;

  private static final int LAYOUT_FRAGMENTDRIVEPROTECTION = 19;

  private static final int LAYOUT_FRAGMENTDRIVINGSAFETYTIP = 20;

  private static final int LAYOUT_FRAGMENTEMERGENCYCONTACTS = 21;

  private static final int LAYOUT_FRAGMENTENTERCODE = 22;

  private static final int LAYOUT_FRAGMENTENTERPHONE = 23;

  private static final int LAYOUT_FRAGMENTGROUPS = 24;

  private static final int LAYOUT_FRAGMENTJOINGROUP = 25;

  private static final int LAYOUT_FRAGMENTJOINNEWMEMBER = 26;

  private static final int LAYOUT_FRAGMENTLOCATIONALERT = 27;

  private static final int LAYOUT_FRAGMENTLOCATIONPERMISSION = 28;

  private static final int LAYOUT_FRAGMENTLOGIN = 29;

  private static final int LAYOUT_FRAGMENTMANAGEGROUP = 30;

  private static final int LAYOUT_FRAGMENTMANAGEPLACE = 31;

  private static final int LAYOUT_FRAGMENTMAP = 32;

  /**
   * fragment_paywall gets a single local number even though two binding classes exist for it. The
   * choice between them is made later from the view tag, not here.
   */
  private static final int LAYOUT_FRAGMENTPAYWALL = 33;

  private static final int LAYOUT_FRAGMENTPAYWALL2 = 34;

  private static final int LAYOUT_FRAGMENTPERMISSIONS = 35;

  private static final int LAYOUT_FRAGMENTPLACE = 36;

  private static final int LAYOUT_FRAGMENTPLACELOCATION = 37;

  private static final int LAYOUT_FRAGMENTPLACEVIEW = 38;

  private static final int LAYOUT_FRAGMENTPLACES = 39;

  private static final int LAYOUT_FRAGMENTPROFILE = 40;

  private static final int LAYOUT_FRAGMENTSETTINGS = 41;

  private static final int LAYOUT_FRAGMENTSHORTDRIVESTATS = 42;

  private static final int LAYOUT_FRAGMENTSOSTIMER = 43;

  private static final int LAYOUT_HOLDERBOTTOMSHEETSETTINGITEM = 44;

  private static final int LAYOUT_HOLDERDATEITEM = 45;

  private static final int LAYOUT_HOLDERDRIVEDETAILEDRESULT = 46;

  private static final int LAYOUT_HOLDERDRIVINGITEM = 47;

  private static final int LAYOUT_HOLDERDRIVINGSTATSITEM = 48;

  private static final int LAYOUT_HOLDERLOGOUTITEM = 49;

  /**
   * Highest number handled by internalGetViewDataBinding0: (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_HOLDERNEARBYPLACE = 50;

  /**
   * First number of the second block: (51 - 1) / 50 = 1, so internalGetViewDataBinding1 serves it,
   * as it would any value up to 100.
   */
  private static final int LAYOUT_HOLDERPATHITEM = 51;

  private static final int LAYOUT_HOLDERROUTESLOADSTATE = 52;

  private static final int LAYOUT_HOLDERSOSSIGNAL = 53;

  private static final int LAYOUT_HOLDERSTOPITEM = 54;

  private static final int LAYOUT_HOLDERUSERINGROUPITEM = 55;

  private static final int LAYOUT_LAYOUTICONTITLE = 56;

  /**
   * Last and largest local number. It equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and the count of put calls in the static block below.
   */
  private static final int LAYOUT_LAYOUTMAPINFOOVERSPEED = 57;

  /**
   * Maps each R.layout value to its local number. A layoutId that was never put here reads back as
   * 0, which getDataBinder treats as not handled and answers with null rather than throwing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Each put pairs one R.layout value with its constant. If the same key were put twice,
    // SparseIntArray would keep only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_driver_safety_is_active, LAYOUT_DIALOGDRIVERSAFETYISACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_driving_safety, LAYOUT_DIALOGDRIVINGSAFETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_group_selector, LAYOUT_DIALOGFRAGMENTGROUPSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selector, LAYOUT_DIALOGSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_member_tooltip, LAYOUT_FRAGMENTADDMEMBERTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_place_tooltip, LAYOUT_FRAGMENTADDPLACETOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_additional_permissions, LAYOUT_FRAGMENTADDITIONALPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_in, LAYOUT_FRAGMENTCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_group_with_places, LAYOUT_FRAGMENTCONNECTGROUPWITHPLACES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_place_with_groups, LAYOUT_FRAGMENTCONNECTPLACEWITHGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_guest, LAYOUT_FRAGMENTCREATEGUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_drive_stats, LAYOUT_FRAGMENTDETAILDRIVESTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detalization, LAYOUT_FRAGMENTDETALIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_menu, LAYOUT_FRAGMENTDEVMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drive, LAYOUT_FRAGMENTDRIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drive_history, LAYOUT_FRAGMENTDRIVEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drive_protection, LAYOUT_FRAGMENTDRIVEPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driving_safety_tip, LAYOUT_FRAGMENTDRIVINGSAFETYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_contacts, LAYOUT_FRAGMENTEMERGENCYCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_code, LAYOUT_FRAGMENTENTERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_phone, LAYOUT_FRAGMENTENTERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groups, LAYOUT_FRAGMENTGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_group, LAYOUT_FRAGMENTJOINGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_new_member, LAYOUT_FRAGMENTJOINNEWMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_alert, LAYOUT_FRAGMENTLOCATIONALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_permission, LAYOUT_FRAGMENTLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_group, LAYOUT_FRAGMENTMANAGEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_place, LAYOUT_FRAGMENTMANAGEPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    // One entry covers both fragment_paywall variants; the tag check in
    // internalGetViewDataBinding0 tells them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paywall, LAYOUT_FRAGMENTPAYWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paywall_2, LAYOUT_FRAGMENTPAYWALL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permissions, LAYOUT_FRAGMENTPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_place, LAYOUT_FRAGMENTPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_place_location, LAYOUT_FRAGMENTPLACELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_place_view, LAYOUT_FRAGMENTPLACEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_places, LAYOUT_FRAGMENTPLACES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_drive_stats, LAYOUT_FRAGMENTSHORTDRIVESTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sos_timer, LAYOUT_FRAGMENTSOSTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_bottom_sheet_setting_item, LAYOUT_HOLDERBOTTOMSHEETSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_date_item, LAYOUT_HOLDERDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_drive_detailed_result, LAYOUT_HOLDERDRIVEDETAILEDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_driving_item, LAYOUT_HOLDERDRIVINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_driving_stats_item, LAYOUT_HOLDERDRIVINGSTATSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_logout_item, LAYOUT_HOLDERLOGOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_nearby_place, LAYOUT_HOLDERNEARBYPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_path_item, LAYOUT_HOLDERPATHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_routes_load_state, LAYOUT_HOLDERROUTESLOADSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_sos_signal, LAYOUT_HOLDERSOSSIGNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_stop_item, LAYOUT_HOLDERSTOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_user_in_group_item, LAYOUT_HOLDERUSERINGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_icon_title, LAYOUT_LAYOUTICONTITLE);
    // Last put; after this block the table holds 57 pairs and is only read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_map_info_over_speed, LAYOUT_LAYOUTMAPINFOOVERSPEED);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts exactly one tag string, except
   * fragment_paywall, which accepts two. Any other value throws IllegalArgumentException naming
   * the layout and the received tag. That includes a tag that is not a String, because
   * String.equals returns false for it. getDataBinder rejects a null tag before calling, so a
   * mismatch here always means a tag that is present but different.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Only getDataBinder calls this, and only with values whose block index is 0, so every value
    // reaching the switch has a case below.
    switch(localizedLayoutId) {
      // Case labels are the LAYOUT_ constants, so renumbering a constant moves its case along with
      // it. A constant renumbered above 50, however, must also have its case moved to
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYMAIN: {
        // The literal goes first so the comparison never dereferences tag. The expected string is
        // the same one keyed for this layout in InnerLayoutIdLookup.
        if ("layout/activity_main_0".equals(tag)) {
          // Passes component and view straight to the binding constructor. A new binding object is
          // created on every successful call and nothing is cached here.
          return new ActivityMainBindingImpl(component, view);
        }
        // A view inflated from a different layout but passed with this layoutId ends here.
        // Example: the activity_main layoutId with a view tagged layout/dialog_selector_0 throws
        // with "Received: layout/dialog_selector_0".
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDRIVERSAFETYISACTIVE: {
        if ("layout/dialog_driver_safety_is_active_0".equals(tag)) {
          return new DialogDriverSafetyIsActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_driver_safety_is_active is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDRIVINGSAFETY: {
        if ("layout/dialog_driving_safety_0".equals(tag)) {
          return new DialogDrivingSafetyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_driving_safety is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTGROUPSELECTOR: {
        if ("layout/dialog_fragment_group_selector_0".equals(tag)) {
          return new DialogFragmentGroupSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_group_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTOR: {
        if ("layout/dialog_selector_0".equals(tag)) {
          return new DialogSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDMEMBERTOOLTIP: {
        if ("layout/fragment_add_member_tooltip_0".equals(tag)) {
          return new FragmentAddMemberTooltipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_member_tooltip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPLACETOOLTIP: {
        if ("layout/fragment_add_place_tooltip_0".equals(tag)) {
          return new FragmentAddPlaceTooltipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_place_tooltip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDITIONALPERMISSIONS: {
        if ("layout/fragment_additional_permissions_0".equals(tag)) {
          return new FragmentAdditionalPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additional_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKIN: {
        if ("layout/fragment_check_in_0".equals(tag)) {
          return new FragmentCheckInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTGROUPWITHPLACES: {
        if ("layout/fragment_connect_group_with_places_0".equals(tag)) {
          return new FragmentConnectGroupWithPlacesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_group_with_places is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTPLACEWITHGROUPS: {
        if ("layout/fragment_connect_place_with_groups_0".equals(tag)) {
          return new FragmentConnectPlaceWithGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_place_with_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEGUEST: {
        if ("layout/fragment_create_guest_0".equals(tag)) {
          return new FragmentCreateGuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_guest is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILDRIVESTATS: {
        if ("layout/fragment_detail_drive_stats_0".equals(tag)) {
          return new FragmentDetailDriveStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_drive_stats is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETALIZATION: {
        if ("layout/fragment_detalization_0".equals(tag)) {
          return new FragmentDetalizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detalization is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVMENU: {
        if ("layout/fragment_dev_menu_0".equals(tag)) {
          return new FragmentDevMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dev_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVE: {
        if ("layout/fragment_drive_0".equals(tag)) {
          return new FragmentDriveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drive is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVEHISTORY: {
        if ("layout/fragment_drive_history_0".equals(tag)) {
          return new FragmentDriveHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drive_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVEPROTECTION: {
        if ("layout/fragment_drive_protection_0".equals(tag)) {
          return new FragmentDriveProtectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drive_protection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVINGSAFETYTIP: {
        if ("layout/fragment_driving_safety_tip_0".equals(tag)) {
          return new FragmentDrivingSafetyTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driving_safety_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMERGENCYCONTACTS: {
        if ("layout/fragment_emergency_contacts_0".equals(tag)) {
          return new FragmentEmergencyContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emergency_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERCODE: {
        if ("layout/fragment_enter_code_0".equals(tag)) {
          return new FragmentEnterCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERPHONE: {
        if ("layout/fragment_enter_phone_0".equals(tag)) {
          return new FragmentEnterPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPS: {
        if ("layout/fragment_groups_0".equals(tag)) {
          return new FragmentGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOINGROUP: {
        if ("layout/fragment_join_group_0".equals(tag)) {
          return new FragmentJoinGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOINNEWMEMBER: {
        if ("layout/fragment_join_new_member_0".equals(tag)) {
          return new FragmentJoinNewMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_new_member is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONALERT: {
        if ("layout/fragment_location_alert_0".equals(tag)) {
          return new FragmentLocationAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONPERMISSION: {
        if ("layout/fragment_location_permission_0".equals(tag)) {
          return new FragmentLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEGROUP: {
        if ("layout/fragment_manage_group_0".equals(tag)) {
          return new FragmentManageGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEPLACE: {
        if ("layout/fragment_manage_place_0".equals(tag)) {
          return new FragmentManagePlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_place is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAP: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
      // Two accepted tags lead to two binding classes, and the w600dp tag is tested first. Both
      // tests compare whole strings, so the order does not change the result for any given tag.
      // Either class reaches the caller typed only as ViewDataBinding.
      case  LAYOUT_FRAGMENTPAYWALL: {
        if ("layout-w600dp/fragment_paywall_0".equals(tag)) {
          return new FragmentPaywallBindingW600dpImpl(component, view);
        }
        // A tag matching neither paywall string falls through to the throw below.
        if ("layout/fragment_paywall_0".equals(tag)) {
          return new FragmentPaywallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paywall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYWALL2: {
        if ("layout/fragment_paywall_2_0".equals(tag)) {
          return new FragmentPaywall2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paywall_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONS: {
        if ("layout/fragment_permissions_0".equals(tag)) {
          return new FragmentPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACE: {
        if ("layout/fragment_place_0".equals(tag)) {
          return new FragmentPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_place is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACELOCATION: {
        if ("layout/fragment_place_location_0".equals(tag)) {
          return new FragmentPlaceLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_place_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACEVIEW: {
        if ("layout/fragment_place_view_0".equals(tag)) {
          return new FragmentPlaceViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_place_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACES: {
        if ("layout/fragment_places_0".equals(tag)) {
          return new FragmentPlacesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_places is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORTDRIVESTATS: {
        if ("layout/fragment_short_drive_stats_0".equals(tag)) {
          return new FragmentShortDriveStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_drive_stats is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOSTIMER: {
        if ("layout/fragment_sos_timer_0".equals(tag)) {
          return new FragmentSosTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sos_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERBOTTOMSHEETSETTINGITEM: {
        if ("layout/holder_bottom_sheet_setting_item_0".equals(tag)) {
          return new HolderBottomSheetSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_bottom_sheet_setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERDATEITEM: {
        if ("layout/holder_date_item_0".equals(tag)) {
          return new HolderDateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_date_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERDRIVEDETAILEDRESULT: {
        if ("layout/holder_drive_detailed_result_0".equals(tag)) {
          return new HolderDriveDetailedResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_drive_detailed_result is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERDRIVINGITEM: {
        if ("layout/holder_driving_item_0".equals(tag)) {
          return new HolderDrivingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_driving_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERDRIVINGSTATSITEM: {
        if ("layout/holder_driving_stats_item_0".equals(tag)) {
          return new HolderDrivingStatsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_driving_stats_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERLOGOUTITEM: {
        if ("layout/holder_logout_item_0".equals(tag)) {
          return new HolderLogoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_logout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERNEARBYPLACE: {
        if ("layout/holder_nearby_place_0".equals(tag)) {
          return new HolderNearbyPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_nearby_place is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. Every value from 1 to 50 has one, so calls
    // coming through getDataBinder do not hit this line. Returning null leaves the caller to treat
    // the layout as unmapped.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for local numbers 51 to 57, the block where
   * (localizedLayoutId - 1) / 50 == 1. Each of the seven layouts here has a single accepted tag. A
   * number from 58 to 100 would land in this method. A number of 101 or more gives block index 2,
   * which getDataBinder has no case for, so it would return null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Values 1 to 50 never arrive here, because getDataBinder routes them to the other method.
    switch(localizedLayoutId) {
      case  LAYOUT_HOLDERPATHITEM: {
        if ("layout/holder_path_item_0".equals(tag)) {
          return new HolderPathItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_path_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERROUTESLOADSTATE: {
        if ("layout/holder_routes_load_state_0".equals(tag)) {
          return new HolderRoutesLoadStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_routes_load_state is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERSOSSIGNAL: {
        if ("layout/holder_sos_signal_0".equals(tag)) {
          return new HolderSosSignalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_sos_signal is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERSTOPITEM: {
        if ("layout/holder_stop_item_0".equals(tag)) {
          return new HolderStopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_stop_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERUSERINGROUPITEM: {
        if ("layout/holder_user_in_group_item_0".equals(tag)) {
          return new HolderUserInGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_user_in_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTICONTITLE: {
        if ("layout/layout_icon_title_0".equals(tag)) {
          return new LayoutIconTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_icon_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAPINFOOVERSPEED: {
        if ("layout/layout_map_info_over_speed_0".equals(tag)) {
          return new LayoutMapInfoOverSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_map_info_over_speed is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers without a case; through getDataBinder only 51 to 57 arrive, and
    // each of them has one.
    return null;
  }

  /**
   * Main lookup for a single root view. It returns null without touching the view when layoutId is
   * not in INTERNAL_LAYOUT_ID_LOOKUP. Otherwise the tag must be non-null and must match the
   * expected string, or an exception is thrown. Example: the holder_path_item layoutId gives local
   * number 51, and (51 - 1) / 50 = 1. internalGetViewDataBinding1 then checks the tag against
   * layout/holder_path_item_0 and returns a new HolderPathItemBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key reads as 0, which is why no layout is given local number 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 57, so this test only separates known layouts from
    // unknown ones. For an unknown layout the view and its tag are never read.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the null check and the string comparison see the
      // same value.
      final Object tag = view.getTag();
      // Checked here rather than in the block methods so that a missing tag gets this message.
      // Passed on, a null tag would fail every equals test and surface as IllegalArgumentException
      // instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Picks the block of 50 that the local number belongs to: 1 to 50 give 0, and 51 to 57 give
      // 1. Subtracting one first keeps 50 in block 0, since 50 / 50 would be 1.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Block 1 covers 51 to 100, of which only 51 to 57 exist.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layoutIds, and for a block index without a case, which no current local
    // number produces.
    return null;
  }

  /**
   * Overload taking several root views for one layout. Only the single-view overload builds
   * bindings for the layouts listed in this class. Here, every call that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard must come first: views[0] below would throw ArrayIndexOutOfBoundsException on an
    // empty array and NullPointerException on a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags on the other array elements are never read
      // here.
      final Object tag = views[0].getTag();
      // Same rule and message as the single-view overload, and checked only for known layoutIds.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The block index is computed as in the single-view overload, but this switch has no cases.
      // Control therefore always leaves it and reaches the final return null.
      switch ((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout value, with null tags and unknown tags both
   * giving 0. Both fragment_paywall tags give the same value, so a caller cannot tell the two
   * variants apart from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get accepts a null key and would simply miss. The early return gives the same 0
    // without touching the map, and it does not cause InnerLayoutIdLookup to be initialised.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first access to InnerLayoutIdLookup, so its table is built on the
    // first getLayoutId call with a non-null tag, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only after the null test; returning tmpVal directly as an int would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable property id. Ids 0 to 3 have names; any other id gives null,
   * because SparseArray.get returns null for a missing key, and no exception is thrown.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First access here initialises InnerBrLookup, in the same lazy way as InnerLayoutIdLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the one other mapper this mapper depends on, a fresh
   * androidx.databinding.library.baseAdapters.DataBinderMapperImpl. A new list and a new instance
   * are created on every call, and capacity 1 matches the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that its table is built only when convertBrIdToString first reads
   * it.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 3 with no gaps, and the initial capacity 4 equals the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "icon");
      sKeys.put(2, "title");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId, the inverse of what getDataBinder checks. Every tag
   * string accepted by the two block methods appears here as a key. There are 58 entries for 57
   * local numbers because fragment_paywall has two tags.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity argument is only a starting-size hint; HashMap grows as needed, so lookups stay
     * correct whatever value is given.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Each key is the same literal the block methods compare against. Changing a tag in one
      // place and not the other makes getLayoutId and getDataBinder disagree.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dialog_driver_safety_is_active_0", R.layout.dialog_driver_safety_is_active);
      sKeys.put("layout/dialog_driving_safety_0", R.layout.dialog_driving_safety);
      sKeys.put("layout/dialog_fragment_group_selector_0", R.layout.dialog_fragment_group_selector);
      sKeys.put("layout/dialog_selector_0", R.layout.dialog_selector);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_add_member_tooltip_0", R.layout.fragment_add_member_tooltip);
      sKeys.put("layout/fragment_add_place_tooltip_0", R.layout.fragment_add_place_tooltip);
      sKeys.put("layout/fragment_additional_permissions_0", R.layout.fragment_additional_permissions);
      sKeys.put("layout/fragment_check_in_0", R.layout.fragment_check_in);
      sKeys.put("layout/fragment_connect_group_with_places_0", R.layout.fragment_connect_group_with_places);
      sKeys.put("layout/fragment_connect_place_with_groups_0", R.layout.fragment_connect_place_with_groups);
      sKeys.put("layout/fragment_create_guest_0", R.layout.fragment_create_guest);
      sKeys.put("layout/fragment_detail_drive_stats_0", R.layout.fragment_detail_drive_stats);
      sKeys.put("layout/fragment_detalization_0", R.layout.fragment_detalization);
      sKeys.put("layout/fragment_dev_menu_0", R.layout.fragment_dev_menu);
      sKeys.put("layout/fragment_drive_0", R.layout.fragment_drive);
      sKeys.put("layout/fragment_drive_history_0", R.layout.fragment_drive_history);
      sKeys.put("layout/fragment_drive_protection_0", R.layout.fragment_drive_protection);
      sKeys.put("layout/fragment_driving_safety_tip_0", R.layout.fragment_driving_safety_tip);
      sKeys.put("layout/fragment_emergency_contacts_0", R.layout.fragment_emergency_contacts);
      sKeys.put("layout/fragment_enter_code_0", R.layout.fragment_enter_code);
      sKeys.put("layout/fragment_enter_phone_0", R.layout.fragment_enter_phone);
      sKeys.put("layout/fragment_groups_0", R.layout.fragment_groups);
      sKeys.put("layout/fragment_join_group_0", R.layout.fragment_join_group);
      sKeys.put("layout/fragment_join_new_member_0", R.layout.fragment_join_new_member);
      sKeys.put("layout/fragment_location_alert_0", R.layout.fragment_location_alert);
      sKeys.put("layout/fragment_location_permission_0", R.layout.fragment_location_permission);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_manage_group_0", R.layout.fragment_manage_group);
      sKeys.put("layout/fragment_manage_place_0", R.layout.fragment_manage_place);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      // Both paywall tags map to fragment_paywall, making it the only layoutId with two keys.
      sKeys.put("layout-w600dp/fragment_paywall_0", R.layout.fragment_paywall);
      sKeys.put("layout/fragment_paywall_0", R.layout.fragment_paywall);
      sKeys.put("layout/fragment_paywall_2_0", R.layout.fragment_paywall_2);
      sKeys.put("layout/fragment_permissions_0", R.layout.fragment_permissions);
      sKeys.put("layout/fragment_place_0", R.layout.fragment_place);
      sKeys.put("layout/fragment_place_location_0", R.layout.fragment_place_location);
      sKeys.put("layout/fragment_place_view_0", R.layout.fragment_place_view);
      sKeys.put("layout/fragment_places_0", R.layout.fragment_places);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_short_drive_stats_0", R.layout.fragment_short_drive_stats);
      sKeys.put("layout/fragment_sos_timer_0", R.layout.fragment_sos_timer);
      sKeys.put("layout/holder_bottom_sheet_setting_item_0", R.layout.holder_bottom_sheet_setting_item);
      sKeys.put("layout/holder_date_item_0", R.layout.holder_date_item);
      sKeys.put("layout/holder_drive_detailed_result_0", R.layout.holder_drive_detailed_result);
      sKeys.put("layout/holder_driving_item_0", R.layout.holder_driving_item);
      sKeys.put("layout/holder_driving_stats_item_0", R.layout.holder_driving_stats_item);
      sKeys.put("layout/holder_logout_item_0", R.layout.holder_logout_item);
      sKeys.put("layout/holder_nearby_place_0", R.layout.holder_nearby_place);
      sKeys.put("layout/holder_path_item_0", R.layout.holder_path_item);
      sKeys.put("layout/holder_routes_load_state_0", R.layout.holder_routes_load_state);
      sKeys.put("layout/holder_sos_signal_0", R.layout.holder_sos_signal);
      sKeys.put("layout/holder_stop_item_0", R.layout.holder_stop_item);
      sKeys.put("layout/holder_user_in_group_item_0", R.layout.holder_user_in_group_item);
      sKeys.put("layout/layout_icon_title_0", R.layout.layout_icon_title);
      sKeys.put("layout/layout_map_info_over_speed_0", R.layout.layout_map_info_over_speed);
    }
  }
}
