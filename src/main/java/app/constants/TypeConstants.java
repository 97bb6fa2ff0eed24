package app.constants;

import types.TypeTag;

public abstract class TypeConstants {
    public static final TypeTag NULL_TYPE = new TypeTag(11, "NULL");
}
