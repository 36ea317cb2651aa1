/*
 * Builds the pages of a swipeable permissions wizard, one page per code in the list given to the
 * adapter, and adds each inflated page to the pager's container. For the runtime permission codes
 * it first looks up an optional app-supplied drawable by name. If that drawable exists, its image
 * is shown instead of a mock platform dialog; otherwise the page shows a mock dialog whose layout
 * and button labels depend on the permission and the API level. For the extra-settings codes it
 * shows a device-dependent picture chosen through DevicesManager. Resource text goes through
 * parse, which turns font and textSize annotations into spans, and setTextWithSpan bolds the app
 * name inside the dialog sentence.
 */
package com.pelnorix.v2.sdk.utils.permissions

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter

import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import com.thelittlefireman.appkillermanager.devices.Asus
import com.thelittlefireman.appkillermanager.devices.HTC
import com.thelittlefireman.appkillermanager.devices.Huawei
import com.thelittlefireman.appkillermanager.devices.Letv
import com.thelittlefireman.appkillermanager.devices.Meizu
import com.thelittlefireman.appkillermanager.devices.OnePlus
import com.thelittlefireman.appkillermanager.devices.Samsung
import com.thelittlefireman.appkillermanager.devices.Xiaomi
import com.thelittlefireman.appkillermanager.devices.ZTE
import com.thelittlefireman.appkillermanager.managers.DevicesManager

/**
 * Pages are driven entirely by permsNotGrantedCodes: position N shows the page for the Nth code,
 * so the list order is the order the wizard walks through. For example, [location code, autostart
 * code] gives two pages, and position 1 builds the autostart page. context is used for resource
 * and drawable lookups, while strings are read through the inflated view's own context.
 */
class PermissionsWizardAdapter(val permsNotGrantedCodes: List<Int>, val context: Context) :
    PagerAdapter() {

    /**
     * instantiateItem returns the page view itself as the key object, so the cast to View holds
     * for every page this adapter creates.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    /**
     * The page count equals the number of codes. An empty list gives a pager with no pages, and
     * instantiateItem is then never called.
     */
    override fun getCount(): Int {
        return permsNotGrantedCodes.size
    }

    /**
     * A plain equality check is enough because the key object that instantiateItem returns is the
     * inflated view itself.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` == view
    }

    /**
     * Every supported branch must call container.addView before the view is returned, because the
     * pager expects the page to already be in the container. An unknown code throws instead, so
     * nothing is added for it.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // sdkLogger is nullable, so nothing is logged when the logger has not been set up.
        SdkLogger.sdkLogger?.debug(context, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "PermissionsWizardAdapter - instantiateItem position $position")

        val layoutResId: Int
        layoutResId = R.layout.layout_telematics_wizard_page
        val inflater = LayoutInflater.from(container.context)
        // The view is inflated with attachToRoot false, so it takes its layout params from the
        // container without being added yet. Each branch adds it explicitly once its content is
        // filled in.
        val view = inflater.inflate(layoutResId, container, false)
        // The app's label is read once and later inserted in bold into the mock dialog sentences
        // on the location and activity recognition pages.
        val appName = view.context.getString(R.string.app_name)
        // Indexing by position relies on the pager asking only for positions below getCount. Any
        // code without a branch here reaches the final else, which throws and names the position
        // in the message.
        when (permsNotGrantedCodes[position]) {

            //location permission
            PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS -> {
                view.findViewById<TextView>(R.id.permissionsDialogDesc).text =
                    parse(view.context.getText(R.string.wizard_telematics_location_desc))

                var imageId = 0
                try {
                    // getIdentifier returns 0 when no drawable with that name exists in the app
                    // package, which is how an app opts in to its own picture for this page.
                    imageId = context.resources.getIdentifier(
                        "ic_wizard_image_location",
                        "drawable",
                        context.packageName
                    )
                    // Throwing here switches between the two layouts: a missing drawable jumps
                    // into the catch block, which builds the mock system dialog instead of the
                    // custom image. Any other exception raised in the try block, for example from
                    // a missing view id, also lands in the catch.
                    if (imageId == 0) throw Exception()

                    //Android 9 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                        View.GONE

                    //Android 10 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                        View.GONE

                    //user image
                    view.findViewById<ImageView>(R.id.permissionsSettingsImage)
                        .setImageResource(imageId)
                    // Only the custom-image path makes this holder visible; the mock dialog paths
                    // leave it as inflated.
                    view.findViewById<LinearLayout>(R.id.permissionsSettingsImageHolder).visibility =
                        View.VISIBLE
                } catch (e: Exception) {
                    // API 29 and above get the newer dialog layout with three option rows, and
                    // older levels get the two-button layout. Because 29 is Q, levels 29 and 30
                    // are also relabelled by the inner when below.
                    if (Build.VERSION.SDK_INT >= 29) {
                        //Android 9 dialog
                        view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                            View.GONE

                        //Android 10 dialog
                        view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                            View.VISIBLE

                        // The middle option row is shown explicitly here, because the activity
                        // recognition page hides that same row.
                        view.findViewById<TextView>(R.id.permissionsDialogWhileText10).visibility =
                            View.VISIBLE

                        view.findViewById<TextView>(R.id.permissionsDialogText10).also {
                            // Produces "before appName after", joined with single spaces, with the
                            // app name in bold.
                            setTextWithSpan(
                                textView = it,
                                textBefore = view.context.getString(R.string.wizard_telematics_attention_dialog_location_before),
                                spanText = appName,
                                textAfter = view.context.getString(R.string.wizard_telematics_attention_dialog_location_after)
                            )
                        }

                        //Dialog Settings Image
                        view.findViewById<ImageView>(R.id.permissionsDialogImage10).setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_telematics_dialog_location_10
                            )
                        )

                        //Dialog Settings Image
                        view.findViewById<ImageView>(R.id.permissionsDialogImage10).setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_telematics_dialog_location_10
                            )
                        )
                        // Only Q and R get their labels rewritten. On any later level the else
                        // branch leaves the option texts and the background as they were inflated.
                        when (Build.VERSION.SDK_INT) {
                            // On Q the mock dialog lists allow all the time, allow while using and
                            // deny, and the first row is highlighted as the choice the user should
                            // pick.
                            Build.VERSION_CODES.Q -> {

                                view.findViewById<TextView>(R.id.permissionsDialogAdditional11).visibility = View.GONE
                                view.findViewById<TextView>(R.id.permissionsDialogAllowText10).text = parse(view.context.getText(R.string.wizard_telematics_allow_all_time))
                                view.findViewById<TextView>(R.id.permissionsDialogWhileText10).text = parse(view.context.getText(R.string.wizard_telematics_allow_while_using))
                                view.findViewById<TextView>(R.id.permissionsDialogDenyText10).text = parse(view.context.getText(R.string.wizard_telematics_deny))

                                //highlight the "allow all the time" option
                                view.findViewById<TextView>(R.id.permissionsDialogAllowText10)
                                    .setBackgroundResource(R.drawable.dialog_selected_background)
                            }
                            // On R the first row shows the while-using label, the middle row the
                            // only-this-time label, and the extra note row becomes visible. The
                            // background is cleared so that no row is highlighted; passing 0 to
                            // setBackgroundResource removes it.
                            Build.VERSION_CODES.R -> {
                                view.findViewById<TextView>(R.id.permissionsDialogAdditional11).visibility = View.VISIBLE

                                view.findViewById<TextView>(R.id.permissionsDialogAllowText10).text = parse(view.context.getText(R.string.wizard_telematics_while_using_11))

                                view.findViewById<TextView>(R.id.permissionsDialogWhileText10).text = parse(view.context.getText(R.string.wizard_telematics_only_this_time))
                                view.findViewById<TextView>(R.id.permissionsDialogDenyText10).text = parse(view.context.getText(R.string.wizard_telematics_deny))

                                //no highlighted option
                                view.findViewById<TextView>(R.id.permissionsDialogAllowText10)
                                    .setBackgroundResource(0)
                            }
                            else -> Unit
                        }
                    } else {
                        //Android 9 dialog
                        view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                            View.VISIBLE

                        //Android 10 dialog
                        view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                            View.GONE

                        //Deny text button
                        view.findViewById<TextView>(R.id.permissionsDialogDenyBtn).text =
                            parse(view.context.getText(R.string.wizard_telematics_deny))
                        //Allow text button
                        view.findViewById<TextView>(R.id.permissionsDialogAllowBtn).text =
                            parse(view.context.getText(R.string.wizard_telematics_allow))

                        //Attention text
                        view.findViewById<TextView>(R.id.permissionsDialogText).also {
                            setTextWithSpan(
                                textView = it,
                                textBefore = view.context.getString(R.string.wizard_telematics_attention_dialog_location_before),
                                spanText = appName,
                                textAfter = view.context.getString(R.string.wizard_telematics_attention_dialog_location_after)
                            )
                        }

                        //Dialog Settings Image
                        view.findViewById<ImageView>(R.id.permissionsDialogImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_telematics_dialog_location_9
                            )
                        )
                    }
                }
                // Reached after either the try path or the catch path, so the page is added in
                // both cases.
                container.addView(view)
            }
            //activity recognition permission
            PermissionsCodes.REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSIONS -> {
                view.findViewById<TextView>(R.id.permissionsDialogDesc).text =
                    parse(view.context.getText(R.string.wizard_telematics_activity_recognition_desc))

                var imageId = 0
                try {
                    imageId = context.resources.getIdentifier(
                        "ic_wizard_image_activity_recognition",
                        "drawable",
                        context.packageName
                    )
                    // Uses the same opt-in rule as the location page, keyed by a different
                    // drawable name.
                    if (imageId == 0) throw Exception()

                    //Android 9 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                        View.GONE

                    //Android 10 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                        View.GONE

                    //user image
                    view.findViewById<ImageView>(R.id.permissionsSettingsImage)
                        .setImageResource(imageId)
                    view.findViewById<LinearLayout>(R.id.permissionsSettingsImageHolder).visibility =
                        View.VISIBLE
                } catch (e: Exception) {
                    //Android 9 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                        View.GONE

                    //Android 10 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                        View.VISIBLE

                    //description
                    view.findViewById<TextView>(R.id.permissionsDialogDesc).text =
                        parse(view.context.getText(R.string.wizard_telematics_activity_recognition_desc))

                    //Attention text
                    view.findViewById<TextView>(R.id.permissionsDialogText10).also {
                        // Unlike the location page, this fallback has no SDK check, so it uses the
                        // newer dialog layout on every API level.
                        setTextWithSpan(
                            textView = it,
                            textBefore = view.context.getString(R.string.wizard_telematics_attention_dialog_activity_recognition_before),
                            spanText = appName,
                            textAfter = view.context.getString(R.string.wizard_telematics_attention_dialog_activity_recognition_after)
                        )
                    }

                    //Dialog Settings Image
                    view.findViewById<ImageView>(R.id.permissionsDialogImage10).setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_telematics_dialog_activity_10
                        )
                    )

                    // Hiding the middle row leaves a two-option dialog, allow and deny, inside the
                    // newer layout.
                    view.findViewById<TextView>(R.id.permissionsDialogWhileText10).visibility =
                        View.GONE
                    //Allow text
                    view.findViewById<TextView>(R.id.permissionsDialogAllowText10).text =
                        parse(view.context.getText(R.string.wizard_telematics_allow))
                    //Deny text
                    view.findViewById<TextView>(R.id.permissionsDialogDenyText10).text =
                        parse(view.context.getText(R.string.wizard_telematics_deny))
                }
                container.addView(view)
            }
            //Google GPS accuracy
            PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR -> {
                view.findViewById<TextView>(R.id.permissionsDialogDesc).text =
                    parse(view.context.getText(R.string.wizard_telematics_gps_google_desc))

                var imageId = 0
                try {
                    imageId = context.resources.getIdentifier(
                        "ic_wizard_image_gps_sensor",
                        "drawable",
                        context.packageName
                    )
                    // Uses the same opt-in rule. Without the named drawable, the page falls back
                    // to the older two-button layout at every API level, with its dialog image
                    // hidden and custom button labels.
                    if (imageId == 0) throw Exception()

                    //Android 9 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                        View.GONE

                    //Android 10 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                        View.GONE

                    //user image
                    view.findViewById<ImageView>(R.id.permissionsSettingsImage)
                        .setImageResource(imageId)
                    view.findViewById<LinearLayout>(R.id.permissionsSettingsImageHolder).visibility =
                        View.VISIBLE
                } catch (e: Exception) {
                    //Android 9 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                        View.VISIBLE

                    //Android 10 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                        View.GONE

                    //description
                    view.findViewById<TextView>(R.id.permissionsDialogDesc).text =
                        parse(view.context.getText(R.string.wizard_telematics_gps_google_desc))

                    //Attention text
                    view.findViewById<TextView>(R.id.permissionsDialogText).text =
                        view.context.getString(R.string.wizard_telematics_attention_dialog_gps_google)

                    //Dialog Settings Image
                    view.findViewById<ImageView>(R.id.permissionsDialogImage).visibility =
                        View.GONE
                    //Allow text button
                    view.findViewById<TextView>(R.id.permissionsDialogAllowBtn).text =
                        parse(view.context.getText(R.string.dialog_telematics_attention_dialog_gps_google_ok))
                    //Deny text button
                    view.findViewById<TextView>(R.id.permissionsDialogDenyBtn).text =
                        parse(view.context.getText(R.string.dialog_telematics_attention_dialog_gps_google_no))
                }
                // Added after either path, as on the other permission pages.
                container.addView(view)
            }

            //Extra permissions
            //ignore battery optimization
            PermissionsCodes.REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS -> {
                view.findViewById<TextView>(R.id.permissionsDialogDesc).text =
                    parse(view.context.getText(R.string.wizard_telematics_ignore_system_battery_optimization_desc))
                var imageId = 0
                try {
                    imageId = context.resources.getIdentifier(
                        "ic_wizard_image_battery_optimization",
                        "drawable",
                        context.packageName
                    )
                    // Uses the same opt-in rule. The fallback also uses the older two-button
                    // layout on every API level, with the dialog image hidden.
                    if (imageId == 0) throw Exception()

                    //Android 9 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                        View.GONE

                    //Android 10 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                        View.GONE

                    //user image
                    view.findViewById<ImageView>(R.id.permissionsSettingsImage)
                        .setImageResource(imageId)
                    view.findViewById<LinearLayout>(R.id.permissionsSettingsImageHolder).visibility =
                        View.VISIBLE
                } catch (e: Exception) {
                    //Android 9 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                        View.VISIBLE

                    //Android 10 dialog
                    view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                        View.GONE

                    //description
                    view.findViewById<TextView>(R.id.permissionsDialogDesc).text =
                        parse(view.context.getText(R.string.wizard_telematics_ignore_system_battery_optimization_desc))

                    //Attention text
                    view.findViewById<TextView>(R.id.permissionsDialogText).text =
                        view.context.getString(R.string.wizard_telematics_attention_dialog_battery)

                    //Dialog Settings Image
                    view.findViewById<ImageView>(R.id.permissionsDialogImage).visibility =
                        View.GONE
                    //Allow text button
                    view.findViewById<TextView>(R.id.permissionsDialogAllowBtn).text =
                        parse(view.context.getText(R.string.dialog_telematics_attention_dialog_battery_ok))
                    //Deny text button
                    view.findViewById<TextView>(R.id.permissionsDialogDenyBtn).text =
                        parse(view.context.getString(R.string.dialog_telematics_attention_dialog_battery_no))
                }
                // Added after either path.
                container.addView(view)
            }
            //power management
            PermissionsCodes.REQUEST_CODE_ASK_POWER_MANAGMENT -> {
                //Android 9 dialog
                view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                    View.GONE
                //Android 10 dialog
                view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                    View.GONE

                // No runtime permission dialog applies to this setting, so both dialog layouts
                // stay hidden and only a picture and a description are shown. The picture depends
                // on the device class that DevicesManager reports: one device class gets its own
                // drawable, and every other device gets the default one.
                val imageRes =
                    if (DevicesManager.getDevice() is Xiaomi)
                        ContextCompat.getDrawable(context, R.drawable.ic_wizard_power_management_xiaomi)
                    else
                        ContextCompat.getDrawable(context, R.drawable.ic_wizard_power_management_default)

                // getDrawable can return null. In that case no image is set and the holder keeps
                // its inflated visibility.
                imageRes?.let { drawable ->
                    //user image
                    view.findViewById<ImageView>(R.id.permissionsSettingsImage).setImageDrawable(drawable)
                    //show the holder only when an image is available
                    view.findViewById<LinearLayout>(R.id.permissionsSettingsImageHolder).visibility =
                            View.VISIBLE
                }

                //description
                view.findViewById<TextView>(R.id.permissionsDialogDesc).text =
                        parse(view.context.getText(R.string.wizard_telematics_extra_power_management_desc))

                // The page is added once its image and description are set.
                container.addView(view)
            }
            //autostart
            PermissionsCodes.REQUEST_CODE_ASK_AUTOSTART_SETTINGS -> {
                //Android 9 dialog
                view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                    View.GONE
                //Android 10 dialog
                view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                    View.GONE

                // Several device classes map to null, so their page shows only the description.
                // Two device classes get dedicated drawables, and any device not matched here gets
                // the default drawable.
                val imageRes =
                    when(DevicesManager.getDevice()) {
                        is Asus,
                        is Letv,
                        is Meizu,
                        is OnePlus,
                        is HTC,
                        is Samsung,
                        is ZTE -> null // no image for these devices
                        is Xiaomi -> ContextCompat.getDrawable(context, R.drawable.ic_wizard_autostart_xiaomi)
                        is Huawei -> ContextCompat.getDrawable(context, R.drawable.ic_wizard_autostart_huawei)
                        else -> ContextCompat.getDrawable(context, R.drawable.ic_wizard_autostart_default)
                    }

                // imageRes is null both for the device classes listed above and when getDrawable
                // fails, and in both cases the holder stays as inflated.
                imageRes?.let { drawable ->
                    //user image
                    view.findViewById<ImageView>(R.id.permissionsSettingsImage).setImageDrawable(drawable)
                    //show the holder only when an image is available
                    view.findViewById<LinearLayout>(R.id.permissionsSettingsImageHolder).visibility =
                        View.VISIBLE
                }

                //description
                view.findViewById<TextView>(R.id.permissionsDialogDesc).text =
                        parse(view.context.getText(R.string.wizard_telematics_extra_autostart_desc))

                // The page is added in every case, whether or not an image was found.
                container.addView(view)
            }
            //notifications
            PermissionsCodes.REQUEST_CODE_ASK_NOTIFICATION_SETTINGS -> {
                //Android 9 dialog
                view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid9).visibility =
                    View.GONE
                //Android 10 dialog
                view.findViewById<LinearLayout>(R.id.permissionsDialogAndroid10).visibility =
                    View.GONE

                // One drawable is used for every device, with the same null guard as the other
                // settings pages.
                val imageRes = ContextCompat.getDrawable(context, R.drawable.ic_wizard_notifications_default)
                imageRes?.let { drawable ->
                    //user image
                    view.findViewById<ImageView>(R.id.permissionsSettingsImage).setImageDrawable(drawable)
                    //show the holder only when an image is available
                    view.findViewById<LinearLayout>(R.id.permissionsSettingsImageHolder).visibility =
                            View.VISIBLE
                }

                //description
                view.findViewById<TextView>(R.id.permissionsDialogDesc).text =
                        parse(view.context.getText(R.string.wizard_telematics_extra_notifications_desc))

                // The page is added after its image and description are set.
                container.addView(view)
            }
            else -> throw  RuntimeException("Unknown Page for position = $position")
        }
        // Reached only for known codes, because the else branch throws before any view is added.
        return view
    }

    // applies "font" and "textSize" annotations from string resources as spans
    private fun parse(text: CharSequence): CharSequence {
        // getText returns a SpannedString only when the resource carries markup. Plain strings
        // have no annotations and are returned unchanged.
        if (text !is SpannedString) return text
        val spanned = text
        // Copying into a SpannableString keeps existing spans, such as bold from the resource, and
        // makes the copy mutable so that new spans can be attached.
        val ssb = SpannableString(text)
        // Each annotation tag in the string resource, such as one with a font attribute, arrives
        // as an Annotation span with a key and a value. Every new span copies that annotation's
        // start and end, so the styling covers exactly the annotated text.
        for (annotation in spanned.getSpans(0, text.length - 1, Annotation::class.java)) {
            // The value names a font resource in the app package. An unknown name gives id 0, so
            // getFont throws; the exception is printed, and that stretch of text keeps its default
            // font.
            if (annotation.key == "font") {
                try {
                    val fontId = context.resources.getIdentifier(
                        annotation.value,
                        "font",
                        context.packageName
                    )
                    val font = ResourcesCompat.getFont(context, fontId)
                    ssb.setSpan(
                        FontSpan(font),
                        spanned.getSpanStart(annotation),
                        spanned.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Each annotation is checked against both keys independently. Keys other than font and
            // textSize are ignored.
            if (annotation.key == "textSize") {
                try {
                    val textSizeId = context.resources.getIdentifier(
                        annotation.value,
                        "dimen",
                        context.packageName
                    )
                    // getDimension returns pixels already scaled for density. For example, a 16dp
                    // dimen at a density of 2 gives 32f, which becomes a 32 px span; toInt drops
                    // any fraction.
                    val size = context.resources.getDimension(textSizeId)
                    // Passing false tells AbsoluteSizeSpan that the size is in pixels, not dips,
                    // which matches what getDimension returns.
                    val span = AbsoluteSizeSpan(size.toInt(), false)
                    ssb.setSpan(
                        span,
                        spanned.getSpanStart(annotation),
                        spanned.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Returned even when some annotations failed, carrying whichever spans were applied
        // successfully.
        return ssb
    }

    /**
     * Joins the three parts with single spaces and bolds spanText inside the result. For example,
     * "Allow", "App" and "to access" give "Allow App to access"; indexOf returns 6 and the end is
     * 9, so "App" is bold.
     */
    private fun setTextWithSpan(
        textView: TextView,
        textBefore: String,
        spanText: String,
        textAfter: String
    ) {
        val finalText = "$textBefore $spanText $textAfter"
        val ss = SpannableStringBuilder(finalText)
        // indexOf finds the first match. If textBefore already contains spanText, the bold is
        // applied to that earlier occurrence rather than to the inserted copy.
        val startSpan = finalText.indexOf(spanText)
        val endSpan = startSpan + spanText.length

        // INCLUSIVE_INCLUSIVE makes the bold extend over any text inserted at either edge of the
        // span if the text is later edited.
        ss.setSpan(
            StyleSpan(Typeface.BOLD),
            startSpan,
            endSpan,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        textView.text = ss
    }

    /**
     * Builds the same bolded text as setTextWithSpan but returns the builder instead of setting it
     * on a view.
     */
    private fun getTextWithSpan(
        textBefore: String,
        spanText: String,
        textAfter: String
    ): SpannableStringBuilder {
        val finalText = "$textBefore $spanText $textAfter"
        val ss = SpannableStringBuilder(finalText)
        val startSpan = finalText.indexOf(spanText)
        val endSpan = startSpan + spanText.length

        ss.setSpan(
            StyleSpan(Typeface.BOLD),
            startSpan,
            endSpan,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return ss
    }

    /**
     * Replaces the typeface family with the given font while keeping the paint's current style, so
     * bold or italic set by other spans survives. As a MetricAffectingSpan it applies both when
     * text is measured and when it is drawn, so the layout width matches what is drawn.
     */
    open class FontSpan(private val font: Typeface?) : MetricAffectingSpan() {

        override fun updateMeasureState(textPaint: TextPaint) {
            update(textPaint)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            update(textPaint)
        }

        /**
         * Both callbacks share this method, so measuring and drawing always use the same typeface.
         */
        private fun update(p: TextPaint) {
            // A paint with no typeface counts as style 0, which is normal.
            val style = p.typeface?.style ?: 0
            // Typeface.create with a null family falls back to the default family in the same
            // style, so a font that failed to load still renders in the expected style.
            p.typeface = Typeface.create(font, style)
        }
    }
}
