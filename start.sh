#!/usr/bin/env bash
# Starts the app under Robolectric and prints what the screen shows, then again after each tap:
#   bash start.sh [--no-su] [-DNAME=VALUE ...] [TAP ...]
# A TAP is a button's label, or "back" for the back key. stubs/bin/su grants root; with
# SU_STANDIN=refuse it refuses, and --no-su leaves su off the PATH. Each -DNAME=VALUE is handed on
# to the app as a system property, such as gdrive.root.url or dropbox.root.
set -e
cd "$(dirname "$0")"
path="$PWD/stubs/bin:$PATH"
if [ "$1" = --no-su ]; then path="$PWD/target/no-su"; shift; fi
props=()
while [[ "$1" == -D* ]]; do props+=("$1"); shift; done
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test
taps=$(IFS=,; echo "$*")
java=$(command -v java)
PATH="$path" exec "$java" "${props[@]}" -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native -Dapp.taps="$taps" \
  -cp "target/test-classes:target/classes:target/aar-test-classes:$(cat target/start.classpath)" org.junit.runner.JUnitCore fennevio.apps.undelete.ui.AppStart
