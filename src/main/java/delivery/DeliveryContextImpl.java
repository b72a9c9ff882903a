/*
 * Stores the three values of a DeliveryContext in final fields and returns them unchanged; its
 * Builder collects them and checks them at build time.
 */
package delivery;

import priority.PriorityMapping;

public final class DeliveryContextImpl extends DeliveryContext {
    public final String backendName;
    public final PriorityMapping priority;
    public final byte[] extras;

    public DeliveryContextImpl(String backendName, PriorityMapping priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        // The array is kept as given, and getExtras returns that same array.
        this.extras = extras;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public PriorityMapping getPriority() {
        return priority;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    public static final class Builder extends DeliveryContext.Builder {
        public String backendName;
        public PriorityMapping priority;
        /**
         * The builder has no setter for extras, so contexts built through it carry null extras
         * unless this field is set directly.
         */
        public byte[] extras;

        @Override
        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        @Override
        public Builder setPriority(PriorityMapping priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public DeliveryContext build() {
            // Only name and priority are required; null extras pass.
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing backend name or priority");
            }
            return new DeliveryContextImpl(backendName, priority, extras);
        }
    }
}
