#!/usr/bin/env bash
# Starts the app under Robolectric and prints what the screen shows, then again after each tap:
#   bash start.sh [--no-su] [TAP ...]
# A TAP is a button's label, or "back" for the back key. stubs/bin/su grants root; with
# SU_STANDIN=refuse it refuses, and --no-su leaves su off the PATH.
set -e
cd "$(dirname "$0")"
path="$PWD/stubs/bin:$PATH"
if [ "$1" = --no-su ]; then path="$PWD/target/no-su"; shift; fi
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test
taps=$(IFS=,; echo "$*")
java=$(command -v java)
PATH="$path" exec "$java" -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native -Dapp.taps="$taps" \
  -cp "target/test-classes:target/classes:target/aar-test-classes:$(cat target/start.classpath)" org.junit.runner.JUnitCore fennevio.apps.undelete.ui.AppStart
