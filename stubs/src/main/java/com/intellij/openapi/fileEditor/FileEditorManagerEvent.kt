// Stand-in for the host's FileEditorManagerEvent: only the members this project calls.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider

/** The selected editor changed from the old one to the new one. */
class FileEditorManagerEvent(val manager: FileEditorManager, val oldEditorWithProvider: FileEditorWithProvider?, val newEditorWithProvider: FileEditorWithProvider?)
