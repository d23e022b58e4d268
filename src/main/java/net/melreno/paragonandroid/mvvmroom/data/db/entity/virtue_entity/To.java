/*
 * Package-private class with an empty body, so it adds no behaviour.
 */
package net.melreno.paragonandroid.mvvmroom.data.db.entity.virtue_entity;

class To {
}
