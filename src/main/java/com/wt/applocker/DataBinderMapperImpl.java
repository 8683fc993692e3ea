/*
 * Turns a layout resource id plus the root view inflated from it into the generated binding object
 * for that layout, and answers the reverse lookups the data-binding runtime asks of a mapper. A
 * layout id is first translated to a small index through layoutIds. The single-view getDataBinder
 * then switches on that index, checks the root view's "layout/<name>_0" tag and constructs the
 * matching binding. getLayoutId goes from such a tag back to the resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names binding variables through InnerBrLookup. All
 * tables are static, filled once at class load, and must be edited together.
 */
package com.wt.applocker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wt.applock.lockapps.fingerprint.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mediabinding.ActivitySysMediaBinding;
import mediabinding.FragmentSysAlbumBinding;
import mediabinding.FragmentSysMediaBinding;
import mediabinding.ItemSysAlbumBinding;
import mediabinding.ItemSysMediaBinding;

import app.databinding.AppGridBinding;
import app.databinding.AppItemBindingImpl;
import app.databinding.AppRowBinding;
import app.databinding.ContainerBinding;
import app.databinding.CropBinding;
import app.databinding.DialogBinding;
import app.databinding.HideAppsListBinding;
import app.databinding.HintBinding;
import app.databinding.HomeBindingImpl;
import app.databinding.IconButtonBindingImpl;
import app.databinding.IconMaskBinding;
import app.databinding.IndicationImageBinding;
import app.databinding.KeyButtonBinding;
import app.databinding.ListBinding;
import app.databinding.LockAppFragmentBinding;
import app.databinding.LockAppsBindingImpl;
import app.databinding.LockTipBinding;
import app.databinding.MainBinding;
import app.databinding.MessageBinding;
import app.databinding.NavBinding;
import app.databinding.QuestionBinding;
import app.databinding.RecyclerBinding;
import app.databinding.RemovableItemBindingImpl;
import app.databinding.SelectAppBindingImpl;
import app.databinding.SettingsFragmentBinding;
import app.databinding.SplashBinding;
import app.databinding.StatusBinding;
import app.databinding.TitleDialogBinding;
import app.databinding.ToolbarBindingImpl;
import app.databinding.ViewOnlyBinding;
import app.databinding.WebPageBinding;

/**
 * Routes a layout resource id and its inflated root view to the binding class for that layout. It
 * covers only this module's 36 layouts and passes on everything else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal index used by the switch below
    public static final SparseIntArray layoutIds = new SparseIntArray(39);

    static {
        // Indices run 1 to 39 and must stay in step with the case labels in getDataBinder; 3, 17
        // and 18 (the media preview layouts, whose module is not part of this app) are unused. A new layout needs an entry here, a matching case there, and its tag key
        // in InnerLayoutIdLookup; leaving any one out means that layout is never bound by this
        // mapper.
        layoutIds.put(R.layout.activity_image_crop, 1);
        // SparseIntArray.put replaces any earlier value for the same key, so if two lines ever
        // named the same resource id, only the later index would survive and the earlier index's
        // case would become unreachable.
        layoutIds.put(R.layout.activity_main, 2);
        layoutIds.put(R.layout.activity_security_question, 4);
        layoutIds.put(R.layout.activity_splash, 5);
        layoutIds.put(R.layout.activity_sys_media, 6);
        layoutIds.put(R.layout.button_item, 7);
        layoutIds.put(R.layout.dialog_custom_comment1, 8);
        layoutIds.put(R.layout.dialog_permission_short_cut_compat, 9);
        layoutIds.put(R.layout.fragment_agreement, 10);
        layoutIds.put(R.layout.fragment_hide_app_list, 11);
        layoutIds.put(R.layout.fragment_hide_apps, 12);
        layoutIds.put(R.layout.fragment_icon_replacement, 13);
        layoutIds.put(R.layout.fragment_lock_app_list, 14);
        layoutIds.put(R.layout.fragment_lock_apps, 15);
        layoutIds.put(R.layout.fragment_main, 16);
        layoutIds.put(R.layout.fragment_select_app, 19);
        layoutIds.put(R.layout.fragment_select_icon_from_album, 20);
        layoutIds.put(R.layout.fragment_select_icon_from_recommend, 21);
        layoutIds.put(R.layout.fragment_settings, 22);
        layoutIds.put(R.layout.fragment_sys_album, 23);
        layoutIds.put(R.layout.fragment_sys_media, 24);
        layoutIds.put(R.layout.guide_bg, 25);
        layoutIds.put(R.layout.guide_goto, 26);
        layoutIds.put(R.layout.guide_lock_app_click_on, 27);
        layoutIds.put(R.layout.include_apps, 28);
        layoutIds.put(R.layout.include_toolbar, 29);
        layoutIds.put(R.layout.item_hide_app_list, 30);
        layoutIds.put(R.layout.item_locking_list, 31);
        layoutIds.put(R.layout.item_select_icon_from_album, 32);
        layoutIds.put(R.layout.item_select_icon_from_recommend, 33);
        layoutIds.put(R.layout.item_sys_album, 34);
        layoutIds.put(R.layout.item_sys_media, 35);
        layoutIds.put(R.layout.item_unlock_list, 36);
        layoutIds.put(R.layout.toast_def, 37);
        layoutIds.put(R.layout.toast_error, 38);
        layoutIds.put(R.layout.toast_succeed, 39);
    }

    /**
     * Lists the mappers of the other modules whose layouts this mapper does not cover, so lookups
     * for their layout ids can be served by them. Only the data-binding adapters library has one:
     * the layouts of the media and base modules are mapped by this mapper itself.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds exactly one mapper. Layout ids absent from layoutIds make getDataBinder
        // return null, so the mapper listed here can be consulted for them instead.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view through two lookups: layoutIds turns the resource
     * id into an index, and the index selects the one tag string and binding class that fit.
     * Unknown layout ids yield null. Known ids with a bad tag throw, so a view inflated from
     * another layout is never bound with the wrong class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put, and no layout was given index
        // 0, so 0 here means the layout is not one this mapper covers.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once, before the switch, so a missing tag is caught the same way for
            // every mapped layout.
            final Object tag = view.getTag();
            if(tag == null) {
                // This is a plain RuntimeException, not the IllegalArgumentException thrown for a
                // wrong tag, so callers that catch only the latter will not catch this case.
                throw new RuntimeException("view must have a tag");
            }
            // Each case checks one tag and builds one binding; a case name and its binding class
            // name need not match. For example, index 2 (activity_main) builds ContainerBinding,
            // and index 5 (activity_splash) builds SplashBinding.
            switch(localizedLayoutId) {
                // Each case compares with equals, so a tag that is not a String, or a String
                // differing in any character such as the trailing number, never matches. It falls
                // through to the throw, whose message includes the received tag's string form.
                case  1: {
                    if ("layout/activity_image_crop_0".equals(tag)) {
                        return new CropBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_image_crop is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_security_question_0".equals(tag)) {
                        return new QuestionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_security_question is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                // Cases 6, 23, 24, 34 and 35 build classes from the mediabinding package rather
                // than app.databinding. They go through the same tag check as every other case.
                case  6: {
                    if ("layout/activity_sys_media_0".equals(tag)) {
                        return new ActivitySysMediaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sys_media is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/button_item_0".equals(tag)) {
                        return new KeyButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for button_item is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/dialog_custom_comment1_0".equals(tag)) {
                        return new DialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_custom_comment1 is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/dialog_permission_short_cut_compat_0".equals(tag)) {
                        return new TitleDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_permission_short_cut_compat is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/fragment_agreement_0".equals(tag)) {
                        return new WebPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_agreement is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/fragment_hide_app_list_0".equals(tag)) {
                        return new HideAppsListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_hide_app_list is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/fragment_hide_apps_0".equals(tag)) {
                        // Seven cases construct a class whose name ends in Impl directly: this one
                        // and 13, 14, 29, 30, 31 and 32. The others construct the imported binding
                        // class itself.
                        return new HomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_hide_apps is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/fragment_icon_replacement_0".equals(tag)) {
                        return new SelectAppBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_icon_replacement is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/fragment_lock_app_list_0".equals(tag)) {
                        return new LockAppsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lock_app_list is invalid. Received: " + tag);
                }
                // Indices 14 and 15 are separate layouts with separate tags and binding classes. A
                // view inflated from fragment_lock_apps but passed with the fragment_lock_app_list
                // id reaches case 14 and throws, because its tag reads
                // "layout/fragment_lock_apps_0".
                case  15: {
                    if ("layout/fragment_lock_apps_0".equals(tag)) {
                        return new LockAppFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lock_apps is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new NavBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                // Index 19 follows 16 directly; since 17 and 18 are never put into layoutIds, the
                // switch can never receive them and needs no case for them.
                case  19: {
                    if ("layout/fragment_select_app_0".equals(tag)) {
                        return new MainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_app is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/fragment_select_icon_from_album_0".equals(tag)) {
                        return new RecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_icon_from_album is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/fragment_select_icon_from_recommend_0".equals(tag)) {
                        return new ListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_icon_from_recommend is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/fragment_sys_album_0".equals(tag)) {
                        return new FragmentSysAlbumBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sys_album is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/fragment_sys_media_0".equals(tag)) {
                        return new FragmentSysMediaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sys_media is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/guide_bg_0".equals(tag)) {
                        return new ViewOnlyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for guide_bg is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/guide_goto_0".equals(tag)) {
                        return new IndicationImageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for guide_goto is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/guide_lock_app_click_on_0".equals(tag)) {
                        return new LockTipBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for guide_lock_app_click_on is invalid. Received: " + tag);
                }
                case  28: {
                    if ("layout/include_apps_0".equals(tag)) {
                        return new AppGridBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_apps is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/include_toolbar_0".equals(tag)) {
                        return new ToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/item_hide_app_list_0".equals(tag)) {
                        return new AppItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_hide_app_list is invalid. Received: " + tag);
                }
                case  31: {
                    if ("layout/item_locking_list_0".equals(tag)) {
                        return new RemovableItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_locking_list is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/item_select_icon_from_album_0".equals(tag)) {
                        return new IconButtonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_icon_from_album is invalid. Received: " + tag);
                }
                case  33: {
                    if ("layout/item_select_icon_from_recommend_0".equals(tag)) {
                        return new IconMaskBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_icon_from_recommend is invalid. Received: " + tag);
                }
                case  34: {
                    if ("layout/item_sys_album_0".equals(tag)) {
                        return new ItemSysAlbumBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sys_album is invalid. Received: " + tag);
                }
                case  35: {
                    if ("layout/item_sys_media_0".equals(tag)) {
                        return new ItemSysMediaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sys_media is invalid. Received: " + tag);
                }
                // Worked example: getDataBinder(component, root, R.layout.item_unlock_list) finds
                // index 36 in layoutIds and reaches this case. If root's tag is
                // "layout/item_unlock_list_0", it returns an AppRowBinding. A tag of
                // "layout/item_unlock_list_1" throws IllegalArgumentException instead, and a null
                // tag has already thrown RuntimeException before the switch.
                case  36: {
                    if ("layout/item_unlock_list_0".equals(tag)) {
                        return new AppRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_unlock_list is invalid. Received: " + tag);
                }
                case  37: {
                    if ("layout/toast_def_0".equals(tag)) {
                        return new MessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for toast_def is invalid. Received: " + tag);
                }
                // The toast layouts, indices 37 to 39, each have their own tag and binding class.
                // Passing the toast_error id with a view inflated from toast_def lands here and
                // throws, since that view's tag is "layout/toast_def_0".
                case  38: {
                    if ("layout/toast_error_0".equals(tag)) {
                        return new HintBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for toast_error is invalid. Received: " + tag);
                }
                case  39: {
                    if ("layout/toast_succeed_0".equals(tag)) {
                        return new StatusBinding(bindingComponent, view);
                    }
                    // This is the last case. An index present in layoutIds but without a case
                    // would leave the switch and return null below, so every new index needs a
                    // matching case.
                    throw new IllegalArgumentException("The tag for toast_succeed is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the layout id is not in layoutIds; null tells the caller this mapper has no
        // binding for that id.
        return null;
    }

    /**
     * Variant for a layout given as several root views. Only the first view's tag is examined, and
     * only to throw when it is missing for a mapped layout. There is no switch here, so every call
     * that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so the index access below
        // cannot go out of bounds.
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
     * Maps a root view tag back to its layout resource id, returning 0 both for a null tag and for
     * a tag not in InnerLayoutIdLookup. Android resource ids are never 0, so 0 is a clear "not
     * found". For example, "layout/toast_def_0" gives R.layout.toast_def, while
     * "layout/toast_def_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Returning early for null gives the same 0 that an unknown key yields, without a map
        // lookup.
        if(tag == null) {
            return 0;
        }
        tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The map stores boxed Integers, so a missing key comes back as null and is turned into 0
        // here rather than unboxed.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * Returns the variable name registered for a BR id in InnerBrLookup, or null for an id not
     * listed there, since SparseArray.get returns null for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Names of the binding variables by BR id, for DataBindingUtil.convertBrIdToString.
     */
    public static class InnerBrLookup {
        /**
         * Keys are the int constants of the app's BR class, and each value is that constant's own
         * name as a string.
         */
        public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(10);

        static {
            // _all is listed like the named variables, so it too converts back to a string.
            sKeys.put(com.wt.applock.lockapps.fingerprint.BR._all, "_all");
            sKeys.put(com.wt.applock.lockapps.fingerprint.BR.baseViewModel, "baseViewModel");
            sKeys.put(com.wt.applock.lockapps.fingerprint.BR.hideAppsViewModel, "hideAppsViewModel");
            sKeys.put(com.wt.applock.lockapps.fingerprint.BR.hideViewModel, "hideViewModel");
            sKeys.put(com.wt.applock.lockapps.fingerprint.BR.index, "index");
            sKeys.put(com.wt.applock.lockapps.fingerprint.BR.item, "item");
            sKeys.put(com.wt.applock.lockapps.fingerprint.BR.lockAppsViewModel, "lockAppsViewModel");
            sKeys.put(com.wt.applock.lockapps.fingerprint.BR.lockViewModel, "lockViewModel");
            sKeys.put(com.wt.applock.lockapps.fingerprint.BR.title, "title");
            sKeys.put(com.wt.applock.lockapps.fingerprint.BR.viewModel, "viewModel");
        }
    }

    /**
     * Reverses the tag checks in getDataBinder. Each key is the exact tag string a case compares
     * against, and each value is the resource id whose index leads to that case. A tag found here
     * and passed back through getDataBinder with the returned id therefore lands on the case that
     * accepts it.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Keyed by tag string. A put on an existing key would replace the earlier resource id, so
         * each tag must appear once.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

        static {
            // Worked example: "layout/activity_image_crop_0" maps to R.layout.activity_image_crop.
            // layoutIds turns that id into index 1, whose case accepts the same tag and returns
            // CropBinding.
            sKeys.put("layout/activity_image_crop_0", R.layout.activity_image_crop);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_security_question_0", R.layout.activity_security_question);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_sys_media_0", R.layout.activity_sys_media);
            sKeys.put("layout/button_item_0", R.layout.button_item);
            sKeys.put("layout/dialog_custom_comment1_0", R.layout.dialog_custom_comment1);
            sKeys.put("layout/dialog_permission_short_cut_compat_0", R.layout.dialog_permission_short_cut_compat);
            sKeys.put("layout/fragment_agreement_0", R.layout.fragment_agreement);
            sKeys.put("layout/fragment_hide_app_list_0", R.layout.fragment_hide_app_list);
            sKeys.put("layout/fragment_hide_apps_0", R.layout.fragment_hide_apps);
            sKeys.put("layout/fragment_icon_replacement_0", R.layout.fragment_icon_replacement);
            sKeys.put("layout/fragment_lock_app_list_0", R.layout.fragment_lock_app_list);
            sKeys.put("layout/fragment_lock_apps_0", R.layout.fragment_lock_apps);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/fragment_select_app_0", R.layout.fragment_select_app);
            sKeys.put("layout/fragment_select_icon_from_album_0", R.layout.fragment_select_icon_from_album);
            sKeys.put("layout/fragment_select_icon_from_recommend_0", R.layout.fragment_select_icon_from_recommend);
            sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
            sKeys.put("layout/fragment_sys_album_0", R.layout.fragment_sys_album);
            sKeys.put("layout/fragment_sys_media_0", R.layout.fragment_sys_media);
            sKeys.put("layout/guide_bg_0", R.layout.guide_bg);
            sKeys.put("layout/guide_goto_0", R.layout.guide_goto);
            sKeys.put("layout/guide_lock_app_click_on_0", R.layout.guide_lock_app_click_on);
            sKeys.put("layout/include_apps_0", R.layout.include_apps);
            sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
            sKeys.put("layout/item_hide_app_list_0", R.layout.item_hide_app_list);
            sKeys.put("layout/item_locking_list_0", R.layout.item_locking_list);
            sKeys.put("layout/item_select_icon_from_album_0", R.layout.item_select_icon_from_album);
            sKeys.put("layout/item_select_icon_from_recommend_0", R.layout.item_select_icon_from_recommend);
            sKeys.put("layout/item_sys_album_0", R.layout.item_sys_album);
            sKeys.put("layout/item_sys_media_0", R.layout.item_sys_media);
            sKeys.put("layout/item_unlock_list_0", R.layout.item_unlock_list);
            sKeys.put("layout/toast_def_0", R.layout.toast_def);
            sKeys.put("layout/toast_error_0", R.layout.toast_error);
            // This is the last of 36 entries, one per layout in layoutIds. A layout added there
            // without a line here still binds through getDataBinder, which never reads this map,
            // but getLayoutId returns 0 for its tag.
            sKeys.put("layout/toast_succeed_0", R.layout.toast_succeed);
        }
    }
}
