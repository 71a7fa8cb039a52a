package drag

/** The drag shadow of a tag being moved: the tag view itself, as on the photo's tag-people screen. */
typealias TagDragShadowBuilder = app.belsarix.PhotoDescriptionHolder
