// Stand-in for the SVGA player's parsed animation (see SVGAParser.kt): the asset's name and bytes.
package com.opensource.svgaplayer

class SVGAVideoEntity(val name: String, val bytes: ByteArray)
