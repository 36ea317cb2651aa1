package com.dordalin.ui.elements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dordalin.databinding.LayoutMapInfoOverSpeedBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/** The info window of an over-speed marker: its time (title) and speed against the limit (snippet). */
class OverSpeedInfoAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View =
        LayoutMapInfoOverSpeedBinding.inflate(LayoutInflater.from(context)).apply {
            title.text = marker.title
            snippet.text = marker.snippet
            snippet.visibility = if (marker.snippet.isNullOrEmpty()) View.GONE else View.VISIBLE
        }.root
}
