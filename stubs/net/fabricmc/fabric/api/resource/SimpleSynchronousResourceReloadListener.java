// Stand-in for Fabric API's SimpleSynchronousResourceReloadListener: reloads in one synchronous step.
package net.fabricmc.fabric.api.resource;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener {
}
