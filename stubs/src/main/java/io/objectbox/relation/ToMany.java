/*
 * Stand-in for ObjectBox (io.objectbox), whose served library needs a native library that no
 * registry here has for Linux on Arm; this pure-Java store keeps the data in Java. The list of an
 * object's targets in a to-many relation. It reads the stored targets when first used, through
 * the store that the object was read from or put into (its __boxStore field); a cursor's
 * checkApplyToManyToDb stores it again when the object is put: targets with id 0 are put, and
 * the relation then holds the ids of this list, in its order.
 */
package io.objectbox.relation;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.annotation.apihint.Internal;

public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> targets;

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    @Override
    public TARGET get(int index) {
        return targets().get(index);
    }

    @Override
    public int size() {
        return targets().size();
    }

    @Override
    public TARGET set(int index, TARGET element) {
        return targets().set(index, element);
    }

    @Override
    public void add(int index, TARGET element) {
        targets().add(index, element);
    }

    @Override
    public TARGET remove(int index) {
        return targets().remove(index);
    }

    /** Stores this list as the relation's targets of the source object; an unread list stays as stored. */
    @Internal
    public void applyToDb(BoxStore store, Class<TARGET> targetClass) {
        if (targets == null) {
            return;
        }
        Box<TARGET> box = store.boxFor(targetClass);
        long[] ids = new long[targets.size()];
        for (int i = 0; i < ids.length; i++) {
            TARGET target = targets.get(i);
            long id = box.getId(target);
            ids[i] = id != 0 ? id : box.put(target);
        }
        store.setRelationTargets(relationInfo, sourceId(), ids);
    }

    private List<TARGET> targets() {
        if (targets == null) {
            targets = new ArrayList<>();
            BoxStore store = storeOf(entity);
            long sourceId = sourceId();
            if (store != null && sourceId != 0) {
                Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
                for (long id : store.relationTargets(relationInfo, sourceId)) {
                    TARGET target = box.get(id);
                    if (target != null) {
                        targets.add(target);
                    }
                }
            }
        }
        return targets;
    }

    private long sourceId() {
        return relationInfo.sourceInfo.getIdGetter().getId(entity);
    }

    private static BoxStore storeOf(Object entity) {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("__boxStore");
                field.setAccessible(true);
                return (BoxStore) field.get(entity);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
