/*
 * A ScaledEvent that carries an array of paths produced by cropping photos.
 */
package lanbenia

class PhotoPathsResult(val paths: Array<String>) :
	 ScaledEvent
