/*
 * An abstract public subtype of ReflectASM's ConstructorAccess that adds no members.
 */
package dravimex.llib.reflectasm;

import com.esotericsoftware.reflectasm.ConstructorAccess;

public abstract class PublicConstructorAccess extends ConstructorAccess{
}
