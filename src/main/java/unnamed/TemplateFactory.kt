package unnamed

object TemplateFactory {

    /**
     * Adds a template made of shapes to templates and returns a new empty list for the next
     * template's shapes. isBorderShift tells whether the borders between its cells can be dragged.
     */
    @JvmStatic
    fun createTemplate(
        id: Int,
        icon: Int,
        shapes: ArrayList<ShapesDesignModel>,
        isBorderShift: Boolean,
        templates: ArrayList<LayoutDesignModel>
    ): ArrayList<ShapesDesignModel> {
        templates.add(LayoutDesignModel(id, icon, shapes, isBorderShift))
        return ArrayList()
    }
}
