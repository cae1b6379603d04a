/*
 * Leanback guided step that offers one checkable action per asset quality and reports the chosen
 * Asset to its target fragment. newInstance stores the asset list and the current asset in the
 * arguments. onCreateActions builds the actions from them, and a click maps the action id back to
 * an Asset, then closes the guided steps.
 */
package com.tordaria.zabava.ui.playback

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.tv1503.R

class AssetSelectorFragment : GuidedStepSupportFragment() {

    /**
     * Read lazily from the arguments on first use. The cast is unchecked, and a missing arguments
     * bundle throws through !!.
     */
    private val assetsList by lazy { arguments!!.getSerializable(KEY_ASSETS_LIST) as List<Asset> }
    private lateinit var selectedAsset: Asset

    interface OnAssetSelectedListener {
        fun onAssetSelected(asset: Asset)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        selectedAsset = arguments!!.getSerializable(KEY_SELECTED_ASSET) as Asset

        assetsList.forEach { asset ->
            actions.add(GuidedAction.Builder(requireContext())
                .id(asset.id.toLong())
                .title(asset.quality.title)
                .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                .checked(asset == selectedAsset)
                .build()
            )
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        val selectedQuality = assetsList.firstOrNull { it.id.toLong() == action.id }
        val listener = targetFragment

        // Throws when no asset has the clicked id, or when the target fragment is missing or does
        // not implement OnAssetSelectedListener.
        if (selectedQuality == null || listener !is OnAssetSelectedListener) {
            throw IllegalStateException("Can't work without proper target")
        }

        listener.onAssetSelected(selectedQuality)
        finishGuidedStepSupportFragments()
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_QualitySelection
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_ASSETS_LIST = "KEY_ASSETS_LIST"
        private const val KEY_SELECTED_ASSET = "KEY_SELECTED_ASSET"

        fun newInstance(assets: List<Asset>, selectedAsset: Asset): AssetSelectorFragment {
            return AssetSelectorFragment().withArguments(
                    KEY_ASSETS_LIST to assets,
                    KEY_SELECTED_ASSET to selectedAsset)
        }
    }
}
