/*
 * Drives the generated data-binding classes through DataBindingUtil. The inflate helper inflates
 * one layout into a throwaway FrameLayout, flushes its pending bindings and checks that the
 * binding is registered on its root. The tests then use it to match each layout to its class,
 * reach the included sub-bindings, feed the toolbar and settings bindings their variables, and
 * check the mapper's tag lookup and BR names. The layout holding a fragment host goes through a
 * real activity instead.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import com.wt.applock.lockapps.fingerprint.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout the app's data-binding mapper knows inflates through DataBindingUtil into its
 * binding class, with the views the binding reads found (the casts in its constructor pass) and
 * the binding stored on the root.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    /**
     * AppTheme wraps the application so theme attributes the layouts refer to resolve during
     * inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun inflate(layout: Int): ViewDataBinding {
        val parent = FrameLayout(context)
        // The parent supplies layout params, but attachToParent is false, so the root stays
        // detached.
        val binding: ViewDataBinding? = DataBindingUtil.inflate(LayoutInflater.from(context), layout, parent, false)
        assertNotNull(binding)
        // Binding expressions would otherwise wait for the next frame; running them here makes a
        // failing expression fail this test.
        binding!!.executePendingBindings()
        // Getting the same instance back from the root shows the binding was tagged on it.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        return binding
    }

    @Test
    fun everyMappedLayoutBindsToItsClass() {
        // Maps each layout id to the class the mapper must return; several are the generated Impl
        // subclasses, not the abstract binding types.
        val expected = mapOf(
            R.layout.activity_image_crop to CropBinding::class.java,
            R.layout.activity_main to ContainerBinding::class.java,
            R.layout.activity_security_question to QuestionBinding::class.java,
            R.layout.activity_splash to SplashBinding::class.java,
            R.layout.activity_sys_media to mediabinding.ActivitySysMediaBinding::class.java,
            R.layout.button_item to KeyButtonBinding::class.java,
            R.layout.dialog_custom_comment1 to DialogBinding::class.java,
            R.layout.dialog_permission_short_cut_compat to TitleDialogBinding::class.java,
            R.layout.fragment_agreement to WebPageBinding::class.java,
            R.layout.fragment_hide_app_list to HideAppsListBinding::class.java,
            R.layout.fragment_hide_apps to HomeBindingImpl::class.java,
            R.layout.fragment_icon_replacement to SelectAppBindingImpl::class.java,
            R.layout.fragment_lock_app_list to LockAppsBindingImpl::class.java,
            R.layout.fragment_lock_apps to LockAppFragmentBinding::class.java,
            R.layout.fragment_main to NavBinding::class.java,
            R.layout.fragment_select_app to MainBinding::class.java,
            R.layout.fragment_select_icon_from_album to RecyclerBinding::class.java,
            R.layout.fragment_select_icon_from_recommend to ListBinding::class.java,
            R.layout.fragment_settings to SettingsFragmentBinding::class.java,
            R.layout.fragment_sys_album to mediabinding.FragmentSysAlbumBinding::class.java,
            R.layout.fragment_sys_media to mediabinding.FragmentSysMediaBinding::class.java,
            R.layout.guide_bg to ViewOnlyBinding::class.java,
            R.layout.guide_goto to IndicationImageBinding::class.java,
            R.layout.guide_lock_app_click_on to LockTipBinding::class.java,
            R.layout.include_apps to AppGridBinding::class.java,
            R.layout.include_toolbar to ToolbarBindingImpl::class.java,
            R.layout.item_hide_app_list to AppItemBindingImpl::class.java,
            R.layout.item_locking_list to RemovableItemBindingImpl::class.java,
            R.layout.item_select_icon_from_album to IconButtonBindingImpl::class.java,
            R.layout.item_select_icon_from_recommend to IconMaskBinding::class.java,
            R.layout.item_sys_album to mediabinding.ItemSysAlbumBinding::class.java,
            R.layout.item_sys_media to mediabinding.ItemSysMediaBinding::class.java,
            R.layout.item_unlock_list to AppRowBinding::class.java,
            R.layout.toast_def to MessageBinding::class.java,
            R.layout.toast_error to HintBinding::class.java,
            R.layout.toast_succeed to StatusBinding::class.java,
        )
        for ((layout, cls) in expected) {
            // activity_sys_media hosts a NavHostFragment and needs an activity: see pickerScreenBindsInAnActivity
            if (layout == R.layout.activity_sys_media) continue
            // The resource entry name is the failure message, so a mismatch names its layout.
            assertEquals(context.resources.getResourceEntryName(layout), cls, inflate(layout).javaClass)
        }
    }

    @Test
    fun includesAreBoundAndTheToolbarShowsTitleAndIcon() {
        // Casts to the base binding types, whose fields hold the included bindings and views.
        val settings = inflate(R.layout.fragment_settings) as AbstractSettingsBinding
        assertNotNull(settings.titleBar)
        assertNotNull(settings.switchPassword)
        val lockApps = inflate(R.layout.fragment_lock_apps) as LockAppsBindingBase
        assertNotNull(lockApps.apps.app1)
        assertNotNull(lockApps.selectAppsButton)
        val list = inflate(R.layout.fragment_lock_app_list) as LockAppsBinding
        assertNotNull(list.appsLocking.content)
        assertNotNull(list.appsUnlock.appMore)
        // rvLocking and appList are two fields that hold one and the same view.
        assertSame(list.rvLocking, list.appList)

        val toolbar = inflate(R.layout.include_toolbar) as ToolbarBinding
        // Variables set after inflation reach the views only on the next bindings pass, hence the
        // second executePendingBindings.
        toolbar.setTitle("Title")
        toolbar.setIndex(R.drawable.ic_back_small)
        toolbar.executePendingBindings()
        assertEquals("Title", toolbar.titleText.text.toString())
        assertNotNull(toolbar.btnBack.drawable)
        // The action button stays INVISIBLE when only the title and icon are set.
        assertEquals(android.view.View.INVISIBLE, toolbar.actionButton.visibility)
    }

    @Test
    fun layoutIdFromTagAndBrNames() {
        // The tag has the form layout/<name>_0 that data binding writes on a root; the mapper maps
        // it back to the layout id.
        assertEquals(R.layout.fragment_settings, com.wt.applocker.DataBinderMapperImpl().getLayoutId("layout/fragment_settings_0"))
        assertEquals("viewModel", DataBindingUtil.convertBrIdToString(com.wt.applock.lockapps.fingerprint.BR.viewModel))
    }
    @Test
    fun settingsRowsReachTheViewModelAndTheToolbarFollowsIt() {
        val app = RuntimeEnvironment.getApplication()
        // A real MainViewModel with an empty SavedStateHandle, so the bindings read live values.
        val vm = com.wt.applocker.ui.MainViewModel(app, androidx.lifecycle.SavedStateHandle())
        val settings = inflate(R.layout.fragment_settings) as SettingsFragmentBinding
        settings.setViewModel(vm)
        settings.executePendingBindings()
        assertEquals(app.getString(R.string.settings), settings.titleBar.titleText.text.toString())
        // Text size is compared as a float, with 0.01 tolerance, against the dimension in pixels.
        assertEquals(app.resources.getDimension(R.dimen.title_size), settings.titleBar.titleText.textSize, 0.01f)
        // A null topPadding is read as 0.
        assertEquals(vm.topPadding.value ?: 0, settings.titleBar.rootLayout.paddingTop)
        // Each click posts an event whose content is an Int: 8 for layoutTwo, 9 for frameLayout.
        settings.layoutTwo.performClick()
        assertEquals(8, vm.event.value?.content)
        settings.frameLayout.performClick()
        assertEquals(9, vm.event.value?.content)
    }
    @Test
    fun pickerScreenBindsInAnActivity() {
        val controller = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java)
        // The theme is set before create so the activity and the later setContentView use
        // AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.create().get()
        // setContentView inflates the layout as the activity's content and returns its binding, so
        // the fragment host has an activity to live in.
        val binding = DataBindingUtil.setContentView<mediabinding.ActivitySysMediaBinding>(activity, R.layout.activity_sys_media)
        assertNotNull(binding.fragmentContainer)
        assertNotNull(binding.importButton)
    }
}
