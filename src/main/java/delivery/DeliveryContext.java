/*
 * Describes a delivery target as a backend name, a priority and optional extras; builder() returns
 * the DeliveryContextImpl builder, which rejects a missing name or priority.
 */
package delivery;

import priority.PriorityMapping;

/** Where and how urgently events are delivered. */
public abstract class DeliveryContext {
    public abstract String getBackendName();

    public abstract PriorityMapping getPriority();

    public abstract byte[] getExtras();

    public static Builder builder() {
        return new DeliveryContextImpl.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String backendName);

        public abstract Builder setPriority(PriorityMapping priority);

        public abstract DeliveryContext build();
    }
}
