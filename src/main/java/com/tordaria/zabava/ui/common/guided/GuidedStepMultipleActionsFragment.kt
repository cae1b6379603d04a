/*
 * Shows a guided step whose icon, title, description, breadcrumb and buttons come from
 * WarningParams stored in the fragment arguments by newInstance or newDialogInstance. On click,
 * dialog instances navigate back through the Router injected in onCreate. The other instances
 * report the clicked action id to their target fragment through MultipleActionsScreenCallback.
 */
package com.tordaria.zabava.ui.common.guided

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent

import java.io.Serializable
import javax.inject.Inject

import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.content.drawable as getDrawableCompat
import ru.rt.video.app.tv1503.R

class GuidedStepMultipleActionsFragment : GuidedStepSupportFragment() {

    /**
     * Throws on first use if the arguments are null or hold no WarningParams under ARG_PARAMS, the
     * key the companion factories write.
     */
    private val params by lazy { arguments!!.getSerializable("ARG_PARAMS") as WarningParams }

    /**
     * Resolved lazily on the first click, so a missing or non-implementing target fails only then,
     * and only for non-dialog instances.
     */
    private val callback: MultipleActionsScreenCallback by lazy {
        targetFragment as? MultipleActionsScreenCallback
                ?: throw IllegalStateException("Target fragment should not be null and implement callback interface!")
    }

    private val isOpenAsDialog by lazy { arguments!!.getBoolean("ARG_IS_DIALOG", false) }

    @field:Inject
    lateinit var router: Router

    override fun onCreateGuidanceStylist(): GuidanceStylist = GuidedMessageGuidanceStylist()

    // Theme of the guided step
    override fun onProvideTheme() = R.style.Theme_Tv_DefaultGuided

    // Guidance shown next to the actions
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val params = params
        val icon = requireActivity().getDrawableCompat(params.iconResId)
        return GuidanceStylist.Guidance(params.title, params.description, params.breadcrumb, icon)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)
        val guidedStepActions = params.guidedStepActions.map {
            GuidedAction.Builder(requireContext())
                .id(it.id)
                .title(it.actionTitleResId)
                .build()
        }
        // Inserting at index 0 puts the params' buttons, in list order, ahead of anything the
        // superclass added.
        actions.addAll(0, guidedStepActions)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        super.onGuidedActionClicked(action)
        if (isOpenAsDialog) router.goBack()
        else callback.onActionSelected(action.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActivityComponent().inject(this)
    }

    interface MultipleActionsScreenCallback {
        fun onActionSelected(id: Long)
    }

    /**
     * Serializable so it can travel in the fragment arguments. iconResId has no default and is
     * loaded as a drawable in onCreateGuidance, so it must name a drawable.
     */
    data class WarningParams(
        val title: String = "",
        val description: String = "",
        val breadcrumb: String = "",
        val iconResId: Int,
        val guidedStepActions: List<GuidedStepAction> = emptyList()
    ) : Serializable {

        companion object {
            /**
             * Error screen with the error icon, an empty breadcrumb and a single acknowledge
             * button whose id is 0.
             */
            fun createErrorParams(title: String, description: String) = WarningParams(
                title = title,
                description = description,
                iconResId = R.drawable.message_error,
                guidedStepActions = listOf(GuidedStepAction(0L, com.tordaria.zabava.R.string.purchase_error_understand))
            )
        }
    }

    data class GuidedStepAction(val id: Long, val actionTitleResId: Int) : Serializable

    companion object {
        fun newInstance(params: WarningParams) =
            GuidedStepMultipleActionsFragment().withArguments(
                "ARG_PARAMS" to params
            )

        /**
         * Setting ARG_IS_DIALOG makes clicks call Router.goBack instead of the target fragment's
         * callback.
         */
        fun newDialogInstance(params: WarningParams) =
            GuidedStepMultipleActionsFragment().withArguments(
                "ARG_PARAMS" to params,
                "ARG_IS_DIALOG" to true
            )
    }
}
