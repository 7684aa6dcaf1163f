package dravimex.llib.reflectasm;

/**
 * Marker subclass with no members of its own.
 */
public abstract class PublicConstructorAccess extends ConstructorAccess{
}
