/*
 * Reads and writes report entities in Realm; each method opens the default instance with use, so
 * it is closed on return, and writes run inside executeTransaction; reads return detached copies
 * that stay usable after the instance closes.
 */
package com.jalbevan.limpoffals.data.local.repository

import com.jalbevan.limpoffals.data.local.model.report.ReportCargoEntity
import com.jalbevan.limpoffals.data.local.model.report.ReportItemEntity
import com.jalbevan.limpoffals.domain.repo.ReportEntityRepository
import io.realm.Realm

class ReportEntityRepositoryImpl :
    CrudRepositoryImpl<ReportCargoEntity>(), ReportEntityRepository {
    override fun createReport(report: ReportCargoEntity) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(report)
            }
        }
    }

    override fun deleteReport(reportId: String) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                // If no report has this id, nothing is deleted and the transaction commits
                // unchanged.
                val entityToDelete =
                    it.where(ReportCargoEntity::class.java).equalTo("id", reportId)
                        .findFirst()
                entityToDelete?.deleteFromRealm()
            }
        }
    }

    override fun addItem(reportId: String, itemEntity: ReportItemEntity) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                // findReportById opens its own instance and returns a detached copy; the item is
                // appended to that copy, which is then written back whole by primary key; an
                // unknown id skips the write.
                findReportById(reportId)?.also {
                    it.items?.add(itemEntity)
                }?.let { entity -> realm.insertOrUpdate(entity) }

            }
        }
    }

    override fun findAllReport(isDemo: Boolean): List<ReportCargoEntity> {
        Realm.getDefaultInstance().use {
            // Only reports whose isDemo flag matches are returned.
            return it.copyFromRealm(
                it.where(ReportCargoEntity::class.java).equalTo(("isDemo"), isDemo).findAll()
            )
        }
    }

    override fun findReportById(reportId: String): ReportCargoEntity? {
        Realm.getDefaultInstance().use {
            // Returns null when no report has this id.
            return it.where(ReportCargoEntity::class.java).equalTo("id", reportId).findFirst()
                ?.let { reportItem ->
                    it.copyFromRealm(
                        reportItem
                    )
                }
        }
    }

}
