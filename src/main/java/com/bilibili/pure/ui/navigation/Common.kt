package com.bilibili.pure.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.foundation.text.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.navigation.NavController

/** A screen below the tabs: a top bar with its title and a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackScaffold(title: String, navController: NavController, content: @Composable () -> Unit) {
    // The content is padded by the top bar's height.
    Scaffold(topBar = {
        TopAppBar(title = { Text(title) }, navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
        })
    }) { Box(Modifier.padding(it)) { content() } }
}

/** Runs [load] once per [key]; shows a spinner, then [content] or the error's message. */
@Composable
fun <T> Loaded(key: Any?, load: suspend () -> T, content: @Composable (T) -> Unit) {
    // Only a new key restarts the load; a new load lambda alone does not. Null means still
    // loading.
    val result by produceState<Result<T>?>(null, key) { value = runCatching { load() } }
    // On success this shows the content, on failure the error's message, and a spinner while the
    // result is null.
    result?.fold({ content(it) }, { ErrorText(it.message) }) ?: CircularProgressIndicator()
}

/** A one-line search field; its clear icon, shown while there is text, runs [onClear]. */
@Composable
fun SearchField(value: String, onValueChange: (String) -> Unit, placeholder: String, onClear: () -> Unit, onSearch: () -> Unit = {}) =
    OutlinedTextField(
        value, onValueChange, Modifier.fillMaxWidth(), placeholder = { Text(placeholder) }, singleLine = true,
        trailingIcon = { if (value.isNotEmpty()) IconButton(onClick = onClear) { Icon(Icons.Default.Clear, "清除") } },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search), keyboardActions = KeyboardActions(onSearch = { onSearch() })
    )

/**
 * A throwable without a message falls back to the generic text.
 */
@Composable
fun ErrorText(message: String?) = Text(message ?: "出错了", color = MaterialTheme.colorScheme.error)

/** A row that opens [route]. */
@Composable
fun LinkItem(title: String, route: String, navController: NavController, subtitle: String? = null) =
    ListItem({ Text(title) }, Modifier.clickable { navController.navigate(route) }, supportingContent = subtitle?.let { { Text(it) } })

/** A loaded list of rows, each giving its title, subtitle and route. */
@Composable
fun <T> LinkListScreen(title: String, navController: NavController, load: suspend () -> List<T>, row: (T) -> Triple<String, String, String>) {
    BackScaffold(title, navController) {
        // Loaded is keyed on Unit, so the list loads once per visit and is not refreshed.
        Loaded(Unit, load) { items ->
            LazyColumn { items(items) { row(it).let { (title, subtitle, route) -> LinkItem(title, route, navController, subtitle) } } }
        }
    }
}
