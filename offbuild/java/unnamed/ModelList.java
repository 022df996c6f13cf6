/*
 * Model loader base over ModelInput that wraps the inherited entries in a new ModelLoaderImpl on
 * each call.
 */
package unnamed;

import java.util.ArrayList;

public final class ModelList extends ModelLoaderBase<ModelInput, ModelInput> {

    public ModelList(ArrayList pickup) {
        super(pickup);
    }

    @Override
    public final ModelLoader2 createModelLoader() {
        return new ModelLoaderImpl(entries);
    }
}
