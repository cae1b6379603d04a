package kotlinx.android.synthetic.main.buy_channel_fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.rt.video.app.tv1503.R

// Views of layout buy_channel_fragment, found in the fragment's view (BuyChannelFragment inflates the layout into it).

val Fragment.channelLogo: ImageView get() = view!!.findViewById<ImageView>(R.id.channelLogo)

val Fragment.channelAvailableInPacket: TextView get() = view!!.findViewById<TextView>(R.id.channelAvailableInPacket)

val Fragment.serviceCardHolder: ViewGroup get() = view!!.findViewById<ViewGroup>(R.id.serviceCardHolder)

val Fragment.progressBar: View get() = view!!.findViewById<View>(R.id.progressBar)
