// Stands in for objectbox-java on Arm (see BoxStore): takes the generated model's calls; the in-memory store reads the
// entities from their EntityInfo, so the model bytes stay empty.
package io.objectbox;

public class ModelBuilder {

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder();
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public byte[] build() {
        return new byte[0];
    }
}
