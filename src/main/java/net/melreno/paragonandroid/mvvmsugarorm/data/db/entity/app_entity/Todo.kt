package net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity

/**
 * Has no members. The same name is declared in sibling packages.
 */
class Todo
