/*
 * Declares a repository interface with no members of its own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface ViewWeeklyOrderFragmentRepository
