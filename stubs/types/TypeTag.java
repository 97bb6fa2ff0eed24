// Stands for a type tag: a numeric kind with its name.
package types;

public final class TypeTag {
    public final int kind;
    public final String name;

    public TypeTag(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
