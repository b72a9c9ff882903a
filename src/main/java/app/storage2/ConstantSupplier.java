/*
 * Supplies the constant 4. get reads SchemaMigrations.MIGRATIONS, but that value does not affect
 * the result.
 */
package app.storage2;

import inject.ValueProvider;

import java.util.List;

public final class ConstantSupplier implements ValueProvider {

    @Override
    public final Object get() {
        List<SchemaMigrations.Migration> list = SchemaMigrations.MIGRATIONS;
        return 4;
    }

    /**
     * The holder class creates the single instance the first time INSTANCE is accessed.
     */
    public static final class InstanceHolder {
        public static final ConstantSupplier INSTANCE = new ConstantSupplier();
    }
}
