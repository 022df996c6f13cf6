/*
 * Promotes a stored pack to a new version by renaming its directory, then triggers the follow-up
 * work. Both directories come from packFiles keyed by pack id, version and the request timestamp,
 * so only the version differs between them. After a successful rename it queues a PromoteTask on
 * the executor, stores a PackCompleter in the repository, registers the pack id and notifies the
 * listener, in that order.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Executor;

public final class PackPromoter {
    public final PackRepository packRepository;
    public final PackFiles packFiles;
    public final ValueProvider<PackPromotionListener> listenerProvider;
    public final ValueProvider<Executor> executorProvider;
    public final PackRegistry packRegistry;

    public PackPromoter(PackFiles packFiles, ValueProvider<PackPromotionListener> listenerProvider, PackRepository packRepository, ValueProvider<Executor> executorProvider, PackRegistry packRegistry) {
        this.packFiles = packFiles;
        this.listenerProvider = listenerProvider;
        this.packRepository = packRepository;
        this.executorProvider = executorProvider;
        this.packRegistry = packRegistry;
    }

    public final void promote(PromoteRequest request) {
        long timestamp = request.timestamp;
        PackFiles packFiles = this.packFiles;
        File oldFile = packFiles.getPackDirectory(request.packId, request.version, timestamp);
        // A missing source directory throws before anything is created; every PackException thrown
        // here carries request.source.
        if (oldFile.exists()) {
            int newVersion = request.newVersion;
            File newFile = packFiles.getPackDirectory(request.packId, newVersion, timestamp);
            // Creates the target path first; if the rename then fails, that directory stays behind
            // and a PackException is thrown.
            newFile.mkdirs();
            if (oldFile.renameTo(newFile)) {
                Executor executor = this.executorProvider.get();
                executor.execute(new PromoteTask(6, this, request));
                PackRepository repository = this.packRepository;
                // Throws NullPointerException if no repository was supplied, and by then the task
                // has already been queued.
                repository.getClass();
                repository.store(new PackCompleter(repository, request.packId, request.newVersion, request.timestamp));
                this.packRegistry.register(request.packId);
                this.listenerProvider.get().notifyPromoted(request.source, request.packId);
            } else {
                throw new PackException(String.format("Cannot promote pack %s from %s to %s", request.packId, oldFile.getAbsolutePath(), newFile.getAbsolutePath()), request.source);
            }
        } else {
            throw new PackException(String.format("Cannot find pack files to promote for pack %s at %s", request.packId, oldFile.getAbsolutePath()), request.source);
        }
    }
}
